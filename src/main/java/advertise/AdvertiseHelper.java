/*
 * Each method takes the AdvertiseApi it acts for as its first argument and ignores it, along with
 * every other parameter. The results describe an API that can do nothing: canShow is false for any
 * sdk, type and unit, and getSdkType reports AdSdkType.NONE.
 */
package advertise;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormelin.advertise.AdSdkType;
import com.tormelin.advertise.AdType;
import com.tormelin.advertise.AdvertiseApi;

/**
 * Default implementations for {@link com.tormelin.advertise.AdvertiseApi}; none of them do any work.
 */
public abstract class AdvertiseHelper {
    public static void prepare(AdvertiseApi api) {
    }

    /**
     * Returns false whatever sdk and type are given, including when adUnit is null.
     */
    public static boolean canShow(AdvertiseApi api, @NonNull AdSdkType sdkType, @NonNull AdType adType, @Nullable String adUnit) {
        return false;
    }

    /**
     * Always reports NONE rather than any SDK the api might support.
     */
    public static AdSdkType getSdkType(AdvertiseApi api) {
        return AdSdkType.NONE;
    }

    public static void attachWebView(AdvertiseApi api, WebView view) {
    }

    /**
     * @return always false
     */
    public static boolean requestAd(AdvertiseApi api, @NonNull Context context,
                                    @NonNull AdSdkType adSdkType,
                                    @NonNull AdType adType,
                                    @NonNull String adUnitId,
                                    @Nullable Bundle extras,
                                    @NonNull AdCallback adCallback) {
        return false;
    }

    public static void setListener(AdvertiseApi api, CashViewHolder listener) {
    }

    /**
     * Returns nothing and takes no action, so a caller gets no sign the event was dropped.
     */
    public static void reportEvent(AdvertiseApi api,
                                   @NonNull AdSdkType adSdkType,
                                   @NonNull AdType adType,
                                   @NonNull String adUnitId,
                                   @Nullable Bundle extras) {
    }

    public static void release(AdvertiseApi api) {
    }

    /**
     * Unlike reportEvent, adSdkType and eventParams carry no nullness annotation here, but both
     * are ignored anyway.
     */
    public static void trackEvent(AdvertiseApi api,
                                  AdSdkType adSdkType,
                                  @NonNull AdType adType,
                                  @NonNull String adUnitId, Bundle eventParams) {

    }


}
