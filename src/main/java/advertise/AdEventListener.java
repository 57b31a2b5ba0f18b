/*
 * Rewarded-ad callbacks extended with a notice that the ad was closed.
 */
package advertise;

public interface AdEventListener extends RewardAdCallback {
    void onClosed(AdInfo info);
}
