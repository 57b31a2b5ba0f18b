/*
 * Event reporter that fills the map with ad fields from an AdStrategy alone, passing null ad info.
 * The stored action type picks a switch branch, but both branches make the same call, so every
 * type yields the same fields.
 */
package app.task.dispatch;

import com.alibaba.fastjson.JSONObject;
import com.fenlevel.zone.ndaction.AdStrategy;

import app.ads3.AdShareUtils;

public final class NdActionReporter implements EventReporter {

    public final int actionType;

    public final AdStrategy ndAction;

    public NdActionReporter(AdStrategy ndAction, int type) {
        this.actionType = type;
        this.ndAction = ndAction;
    }

    @Override
    public void report(JSONObject map) {
        switch (actionType) {
            case 0:
                AdShareUtils.putAdInfo(map, null, ndAction);
                break;
            default:
                AdShareUtils.putAdInfo(map, null, ndAction);
                break;
        }
    }
}
