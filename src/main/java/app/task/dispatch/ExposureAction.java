/*
 * Event reporter for an ad slot coming into view (ADPositionExposure): the slot's ad fields.
 */
package app.task.dispatch;

import com.alibaba.fastjson.JSONObject;
import com.fenlevel.zone.ndaction.AdSlotInfo;

import app.ads3.AdShareUtils;

public final class ExposureAction implements EventReporter {

    public final AdSlotInfo slot;

    public final int type;

    public ExposureAction(AdSlotInfo slot, int type) {
        this.slot = slot;
        this.type = type;
    }

    @Override
    public void report(JSONObject map) {
        AdShareUtils.putAdInfo(map, null, slot);
    }
}
