/*
 * Event reporter that adds ad fields and then writes the same request time in seconds under both
 * the requestTime and request_duration keys.
 */
package app.task.dispatch;

import com.alibaba.fastjson.JSONObject;
import com.fenlevel.zone.ndaction.AdStrategy;

import advertise.AdInfo;
import app.ads3.AdShareUtils;

public final class RequestTimeReporter implements EventReporter {
    public final AdInfo adInfo;

    public final AdStrategy ndAction;

    public final float requestSeconds;

    public RequestTimeReporter(AdInfo adInfo, AdStrategy ndAction, float requestSeconds) {
        this.adInfo = adInfo;
        this.ndAction = ndAction;
        this.requestSeconds = requestSeconds;
    }

    @Override
    public void report(JSONObject map) {
        AdShareUtils.putAdInfo(map, adInfo, ndAction);
        // The value is stored as given, with no unit conversion here, unlike the millisecond
        // duration that AdResultReporter converts.
        map.put("requestTime", requestSeconds);
        map.put("request_duration", requestSeconds);
    }
}
