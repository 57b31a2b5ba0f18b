/*
 * Adds rewarded-ad events: loaded, reward earned, expired, impression.
 */
package advertise;

public interface RewardAdCallback extends AdCallback {

    void onLoaded(AdInfo data);

    void onRewardEarned(AdInfo data);

    void onExpired(AdInfo data);

    void onImpression(AdInfo data);
}
