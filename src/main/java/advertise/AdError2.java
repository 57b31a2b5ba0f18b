/*
 * An AdInfo describing a failed ad operation. The constructor fills the inherited sdk type, ad
 * type and both ids, and adds an error code, a message and an arbitrary extra. AdLoadTask builds
 * one with code 9998 for the 120-second timeout and 9999 when the request is unsupported.
 */
package advertise;

import androidx.annotation.NonNull;

import com.tormelin.advertise.AdSdkType;
import com.tormelin.advertise.AdType;

public class AdError2 extends AdInfo {

    public final int errorCode;

    public final String errorMessage;

    public final Object extra;

    /**
     * adUnit is stored in adId and placementId in adKey. AdLoadTask passes an empty adUnit and the
     * gdsId as placementId.
     */
    public AdError2(
            AdSdkType sdkType,   AdType adType,   String adUnit, String placementId,
            int errorCode, String errorMessage, Object extra) {
        this.sdkType = sdkType;
        this.adType = adType;
        this.adId = adUnit;
        this.adKey = placementId;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.extra = extra;
    }

    @NonNull
    @Override
    public final String toString() {
        // Labels adId as adAppId and adKey as adUnitId, and leaves extra out.
        return "AdvertiseError{adSdkType="
                + sdkType
                + ", adType="
                + adType
                + ", adAppId='"
                + adId
                + "', adUnitId='"
                + adKey
                + "', errorCode="
                + errorCode
                + ", errorMessage='"
                + errorMessage
                + "'}";
    }

}
