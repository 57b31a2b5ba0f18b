/*
 * Event reporter for a failed ad trigger (ADTrigger): the failure and its reason, the ad fields,
 * the strategy's extras and the time the whole request took.
 */
package app.task.dispatch;

import com.alibaba.fastjson.JSONObject;
import com.fenlevel.advertise.AdCommonUtils;
import com.fenlevel.zone.ndaction.AdStrategy;

import advertise.AdError2;
import advertise.AdInfo;
import app.ads3.AdShareUtils;
import app.callback.DispatchHandler;

public final class RouteComparator implements EventReporter {

    public final AdInfo error;

    public final AdStrategy strategy;

    public final DispatchHandler properties;

    public final long durationMillis;

    public RouteComparator(AdInfo error, AdStrategy strategy, DispatchHandler properties, long durationMillis) {
        this.error = error;
        this.strategy = strategy;
        this.properties = properties;
        this.durationMillis = durationMillis;
    }

    @Override
    public void report(JSONObject map) {
        map.put("request_result", "fail");
        Object result = error;
        if (result instanceof AdError2) {
            map.put("failure_reason", ((AdError2) result).errorMessage);
        }
        AdShareUtils.putAdInfo(map, error, strategy);
        AdCommonUtils.fillExtras(map, strategy);
        map.put("request_duration", durationMillis / 1000f);
    }
}
