/*
 * Stand-in for Google Mobile Ads (play-services-ads): the SDK is not served here and no ad network
 * can be reached, so only what the app calls is held, acting as a filled ad with no network.
 */
package com.google.android.gms.ads;

/**
 * Stand-in plumbing, no SDK class: what the app-open, interstitial and rewarded formats share. A
 * show runs shown, impression, the paid value, the reward (for rewarded formats) and dismissed.
 */
public abstract class FullScreenAd {
    private final String adUnitId;
    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    protected final void play(OnUserEarnedRewardListener rewardListener) {
        play(rewardListener, 0L);
    }

    /**
     * Each step reads the callbacks as they are then, since the app detaches them on dismissal;
     * the user dismisses the ad {@code onScreenMillis} after it shows.
     */
    protected final void play(OnUserEarnedRewardListener rewardListener, long onScreenMillis) {
        StandIns.post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            OnPaidEventListener paid = onPaidEventListener;
            if (paid != null) {
                paid.onPaidEvent(StandIns.PAID);
            }
        });
        if (rewardListener != null) {
            StandIns.post(() -> rewardListener.onUserEarnedReward(StandIns.REWARD));
        }
        StandIns.postDelayed(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        }, onScreenMillis);
    }
}
