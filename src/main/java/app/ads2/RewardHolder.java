/*
 * Ties one Legacy rewarded ad (LegacyAdLoader) to its Unity handler, with the Google listeners that
 * pass its load and show events on; it is the ad's reward listener too.
 */
package app.ads2;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

public final class RewardHolder extends ScarHandler implements OnUserEarnedRewardListener {
    public final RewardedLoadListener loadListener = new RewardedLoadListener(this, 0);
    public final FullScreenShowListener showListener = new FullScreenShowListener(this, 1);
    public final ScarRewardedAdHandler handler;
    public final LegacyAdLoader adapter;

    public RewardHolder(ScarRewardedAdHandler handler, LegacyAdLoader adapter) {
        this.handler = handler;
        this.adapter = adapter;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        handler.onUserEarnedReward();
    }
}
