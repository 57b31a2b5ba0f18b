/*
 * Listener for an ad's lifecycle: loaded, failed, rewarded, a server event and close.
 */
package app.ads;

import com.fenlevel.network.data.AdEventRespVo;

import advertise.AdError2;
import advertise.AdInfo;

public interface AdListener2 {
    void onAdLoaded(AdInfo createInContainer);

    void onAdFailed(AdInfo createInContainer);

    void onAdRewarded(AdError2 createInContainer);

    void onAdEvent(AdEventRespVo createInContainer);

    void onAdClose();
}
