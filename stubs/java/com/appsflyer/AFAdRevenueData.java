/*
 * Stand-in for AppsFlyer's ad revenue record, which the newest served af-android-sdk (6.13.0)
 * does not hold yet (nor its AppsFlyerLib.logAdRevenue): the monetization network, mediation
 * network, currency and revenue of one impression, handed to the served 6.13.0 API as the event
 * values of AppsFlyerLib.sendAdRevenue.
 */
package com.appsflyer;

import java.util.HashMap;
import java.util.Map;

public final class AFAdRevenueData {
    private final String monetizationNetwork;
    private final MediationNetwork mediationNetwork;
    private final String currencyIso4217Code;
    private final double revenue;

    public AFAdRevenueData(String monetizationNetwork, MediationNetwork mediationNetwork,
                           String currencyIso4217Code, double revenue) {
        this.monetizationNetwork = monetizationNetwork;
        this.mediationNetwork = mediationNetwork;
        this.currencyIso4217Code = currencyIso4217Code;
        this.revenue = revenue;
    }

    /** The given values with this record's own added. */
    public Map<String, Object> withValues(Map<String, ?> values) {
        Map<String, Object> all = new HashMap<>(values);
        all.put("monetization_network", monetizationNetwork);
        all.put("mediation_network", mediationNetwork.name());
        all.put(AFInAppEventParameterName.CURRENCY, currencyIso4217Code);
        all.put(AFInAppEventParameterName.REVENUE, revenue);
        return all;
    }
}
