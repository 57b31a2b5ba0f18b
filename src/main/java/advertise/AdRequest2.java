/*
 * Describes one ad to load by SDK, ad type and gdsId; the loader treats gdsId as the request's
 * identity.
 */
package advertise;

import com.tormelin.advertise.AdSdkType;
import com.tormelin.advertise.AdType;

public class AdRequest2 {
    public AdSdkType sdkType;

    public AdType adType;

    public String gdsId;

    /**
     * Both checks must pass: ADMOB with SPLASH is supported, while NONE, or any type outside the
     * four listed, is rejected. AdLoader2.enqueue drops requests that fail.
     */
    public static boolean isSupportedType(AdSdkType sdk, AdType adType) {
        return (sdk == AdSdkType.FACEBOOK
                || sdk == AdSdkType.ADMOB
                || sdk == AdSdkType.TRAD_PLUS
                || sdk == AdSdkType.MAX)
                && (adType == AdType.REWARDED_VIDEO
                || adType == AdType.INTERSTITIAL
                || adType == AdType.SPLASH
                || adType == AdType.REWARD_INTERSTITIAL);
    }

    @Override
    public final String toString() {
        // ratio and maxKeyWord are printed as the constants 0.0 and null.
        String str = "Advertise{gdsId='"
                + gdsId
                + "', adSdkType="
                + sdkType
                + ", adType="
                + adType
                + ", ratio=" + 0.0//ratio
                + ", maxKeyWord="
                + null//maxKeyWord
                + "}";
        return str;
    }
}
