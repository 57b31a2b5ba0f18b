/*
 * Runnable that reports one AppInfo event describing ad support: the support_admob and support_max
 * flags, whether UMP is needed, and can_load_ad, which is always true.
 */
package app.task.dispatch;

import com.alibaba.fastjson.JSONObject;

import analytics.Logger;
import app.codec.PoolRegistry;

public final class AdSupportInfoReporter implements Runnable {

    public final boolean needUmp;
    public final boolean admobSupported;
    public final boolean maxSupported;

    public AdSupportInfoReporter(boolean supportAdmob,
                                 boolean supportMax,
                                 boolean need) {
        admobSupported = supportAdmob;
        maxSupported = supportMax;
        needUmp= need;
    }

    @Override
    public void run() {
        JSONObject map = (JSONObject) PoolRegistry.getPool(JSONObject.class).acquire();
        // 支持Admob
        map.put("support_admob", admobSupported);
        // 支持max
        map.put("support_max", maxSupported);
        // 允许加载广告
        map.put("can_load_ad", true);
        // 是否需要ump
        map.put("need_ump", needUmp);
        map.put("type", "AdSupport");
        Logger.reportEvent2("AppInfo", map);
        // The map goes back to the pool right after reporting, so the report call must be finished
        // with it before this line runs.
        PoolRegistry.getPool(JSONObject.class).release(map);
    }
}
