/*
 * Plain data record describing one ad slot: which SDK and ad type, the app and unit ids, the
 * source, two extra maps and the load time. Fields are public and are read or set directly, and
 * the accessor pairs only alias adId and adKey.
 */
package advertise;

import com.tormelin.advertise.AdSdkType;
import com.tormelin.advertise.AdType;

import java.util.HashMap;

public class AdInfo {
    public AdSdkType sdkType;
    public AdType adType;
    public String adId;
    public String adKey;
    public String source;
    public HashMap extras;
    public HashMap params;
    public long loadTime;
    /** The mediation adapter that filled the ad. */
    public String adapterClassName;

    public AdInfo() {
    }

    /** adId is the app id and adKey the ad unit id (the names AdError2.toString labels them with). */
    public String getAppId() {
        return adId;
    }

    public void setAppId(String appId) {
        adId = appId;
    }

    public String getAdUnitId() {
        return adKey;
    }

    public void setAdUnitId(String adUnitId) {
        adKey = adUnitId;
    }

    public AdInfo(AdSdkType sdkType, AdType adType, String adId, String adKey) {
        this.sdkType = sdkType;
        this.adType = adType;
        this.adId = adId;
        this.adKey = adKey;
    }

    /**
     * Copies the identity fields, source and both maps. The maps are shared by reference, not
     * cloned, and loadTime and adapterClassName stay at their defaults.
     */
    public AdInfo(AdInfo info) {
        this.sdkType = info.sdkType;
        this.adType = info.adType;
        this.adId = info.adId;
        this.adKey = info.adKey;
        this.extras = info.extras;
        this.params = info.params;
        this.source = info.source;
    }
}
