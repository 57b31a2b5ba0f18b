package advertise;

import android.os.Bundle;

import com.tormelin.advertise.admob.view.NativeAdWrapView;
import com.fenlevel.advertise.NativeAdBindListener;

public abstract class NativeAd extends AdUnit {

    /**
     * Does nothing by default. Subclasses override it to fill the holder's views.
     */
    public void bindView(NativeAdHolder holder, NativeAdBindListener listener) {
    }

    public abstract void render(NativeAdWrapView nativeAdView, Bundle mediaViewOptions);

    /** Lets go of the ad once its view is disposed; an ad that holds nothing has nothing to free. */
    public void release() {
    }
}
