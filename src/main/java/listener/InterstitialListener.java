package listener;

import com.kwai.network.sdk.constant.KwaiError;

/**
 * The show-time events of a Kwai interstitial ad.
 */
public interface InterstitialListener {
    void onAdShow();

    void onAdShowFailed(KwaiError kwaiError);

    void onAdClick();

    void onAdPlayComplete();

    void onAdClose();
}
