/*
 * Abstract base that pairs a placement id with a raw parameter map, prefilled with a zero bid
 * floor, USD currency and mediation type zero.
 */
package ads.params;

import java.util.HashMap;

public abstract class AdRequestParams {
    public final String placementId;
    public final HashMap params = new HashMap();

    public AdRequestParams(String placementId) {
        this.placementId = placementId;
        this.params.put("bidfloor", "0");
        this.params.put("bidfloorcur", "USD");
        this.params.put("knMediationType", "0");
    }
}
