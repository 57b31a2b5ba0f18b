/*
 * Event reporter that adds ad fields for an AdInfo and an AdStrategy. Type 0 stops there; any other
 * type also copies revenue, currency and precision values from the AdInfo's params map.
 */
package app.task.dispatch;

import com.alibaba.fastjson.JSONObject;
import com.fenlevel.zone.ndaction.AdStrategy;

import advertise.AdInfo;
import app.ads3.AdShareUtils;

import java.util.HashMap;

public final class AdRevenueReporter implements EventReporter {

    public final int actionType;

    public final AdInfo adInfo;

    public final AdStrategy ndAction;

    public AdRevenueReporter(AdInfo adInfo, AdStrategy ndAction, int type) {
        this.actionType = type;
        this.adInfo = adInfo;
        this.ndAction = ndAction;
    }

    @Override
    public void report(JSONObject map) {
        switch (actionType) {
            case 0: {
                AdShareUtils.putAdInfo(map, adInfo, ndAction);
                break;
            }
            default: {
                AdStrategy ndAction = this.ndAction;
                AdInfo adInfo = this.adInfo;

                AdShareUtils.putAdInfo(map, adInfo, ndAction);
                // In this branch adInfo must be non-null. A null params map skips the revenue
                // keys, and a missing precisionType is written as the string "null" by
                // String.valueOf.
                HashMap param = adInfo.params;
                if (param != null) {
                    map.put("ad_revenue", param.get("valueMicrosSa"));
                    map.put("ad_currency_code", param.get("currencyCode"));
                    map.put("ad_revenue_category", String.valueOf(param.get("precisionType")));
                }
                break;
            }
        }
    }
}
