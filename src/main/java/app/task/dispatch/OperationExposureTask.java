/*
 * Sends one operation-position exposure or click event, chosen by the exposure flag, built in a
 * pooled JSONObject. Page info, activity info from the OperationElement and the element id go in
 * first. Optional extras are applied last, so they can add keys or override earlier ones before
 * the report.
 */
package app.task.dispatch;

import android.util.Pair;

import com.alibaba.fastjson.JSONObject;

import analytics.Logger;
import app.codec.PoolRegistry;
import pay.OperationElement;
import tracking.PayOrderApi;

/**
 * 上报运营位曝光、点击监控
 */
public final class OperationExposureTask implements Runnable {

    public final boolean exposure;

    public final Pair pair;

    public final OperationElement info;

    public final String elementId;

    public final JSONObject extra;

    /**
     * Parameter names don't follow their roles: pairValue becomes the element id, pair2 the extras
     * and pairKey the exposure flag.
     */
    public OperationExposureTask(Pair pair, OperationElement info, String pairValue, JSONObject pair2, boolean pairKey) {
        this.pair = pair;
        this.info = info;
        this.elementId = pairValue;
        this.extra = pair2;
        this.exposure = pairKey;
    }

    @Override
    public void run() {
        JSONObject object = (JSONObject) PoolRegistry.getPool(JSONObject.class).acquire();

        PayOrderApi.putPageInfo(object, pair);

        AnalyticsTracker.putActivityInfo(object, info);

        PayOrderApi.putElementId(object, elementId);

        JSONObject extra2 = extra;
        if (extra2 != null) {
            // These three keys are copied straight into the event and overwrite any value
            // putActivityInfo set; keys whose value is null are skipped.
            String[] keys = new String[]{"activity_link", "activity_id", "event_strategy_id"};
            if (object != null) {
                for (String s : keys) {
                    Object tmp = extra2.get(s);
                    if (tmp != null) {
                        object.put(s, tmp);
                    }
                }
            }

            // Recharge-related extras are nested under element_content as a JSON string; when none
            // are present the string is an empty object, "{}".
            JSONObject wrapper = new JSONObject();
            keys = new String[]{"real_recharge", "recharge_amount", "present_gift"};
            for (String value : keys) {
                Object tmp = extra2.get(value);
                if (tmp != null) {
                    wrapper.put(value, tmp);
                }
            }
            object.put("element_content", wrapper.toJSONString());
            PoolRegistry.getPool(JSONObject.class).release(wrapper);
        }

        Logger.reportEvent2(exposure ? "operationPositionExposure" : "operationPositionClick", object);

        PoolRegistry.getPool(JSONObject.class).release(object);
    }

}
