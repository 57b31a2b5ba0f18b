/*
 * Holds the listeners for one rewarded ad together with its Unity handler and
 * FullscreenScarAdapter. FullscreenScarAdapter passes loadListener to RewardedAd.load and
 * rewardListener to RewardedAd.show.
 */
package app.ads.scar;

import app.ads2.FullScreenShowListener;
import app.ads2.RewardedLoadListener;
import app.ads2.ScarHandler;

import com.tormelin.common.JobHandle;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

public final class RewardedScarHandler extends ScarHandler {
    public final RewardedLoadListener loadListener = new RewardedLoadListener(this, 1);
    public final JobHandle rewardListener = new JobHandle(this, 9);
    /**
     * All three listeners are created in field initializers. They therefore exist before the
     * constructor assigns handler and adapter.
     */
    public final FullScreenShowListener showListener = new FullScreenShowListener(this, 3);
    public final ScarRewardedAdHandler handler;
    public final FullscreenScarAdapter adapter;

    public RewardedScarHandler(final ScarRewardedAdHandler handler, final FullscreenScarAdapter adapter) {
        this.handler = handler;
        this.adapter = adapter;
    }
}
