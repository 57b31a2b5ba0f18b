/*
 * Event reporter for an ad watched to its end (ADWatchSuccess): the ad's and the slot's fields.
 */
package app.task.dispatch;

import com.alibaba.fastjson.JSONObject;
import com.fenlevel.zone.ndaction.AdSlotInfo;

import advertise.AdInfo;
import app.ads3.AdShareUtils;

public final class WatchSuccessAction implements EventReporter {

    public final AdInfo adInfo;

    public final AdSlotInfo slot;

    public final int type;

    public WatchSuccessAction(AdInfo adInfo, AdSlotInfo slot, int type) {
        this.adInfo = adInfo;
        this.slot = slot;
        this.type = type;
    }

    @Override
    public void report(JSONObject map) {
        AdShareUtils.putAdInfo(map, adInfo, slot);
    }
}
