/*
 * Event reporter for the outcome of an ad request. It records success or fail, the error message
 * when an error is present, the ad fields, and extras derived from the strategy.
 */
package app.task.dispatch;

import com.alibaba.fastjson.JSONObject;
import com.fenlevel.zone.ndaction.AdStrategy;

import advertise.AdError2;
import advertise.AdInfo;
import app.ads3.AdShareUtils;
import com.fenlevel.advertise.AdCommonUtils;

public final class AdResultReporter implements EventReporter {

    public final boolean success;

    public final AdError2 error;

    public final AdInfo adInfo;

    public final AdStrategy ndAction;

    public final long durationMillis;

    public AdResultReporter(boolean success,
                            AdError2 error,
                            AdInfo adInfo,
                            AdStrategy ndAction,
                            long durationMillis) {
        this.success = success;
        this.error = error;
        this.adInfo = adInfo;
        this.ndAction = ndAction;
        this.durationMillis = durationMillis;
    }

    @Override
    public void report(JSONObject map) {
        map.put("request_result", success ? "success" : "fail");
        if (error != null) {
            map.put("failure_reason", error.errorMessage);
        }
        AdShareUtils.putAdInfo(map, adInfo, ndAction);

        // Strategy extras are added after the ad fields. The duration that follows is converted
        // from milliseconds to float seconds, e.g. 2500 becomes 2.5, which keeps the fraction that
        // integer division would drop.
        AdCommonUtils.fillExtras(map, ndAction);

        // request_duration
        map.put("request_duration", durationMillis / 1000f);
    }
}
