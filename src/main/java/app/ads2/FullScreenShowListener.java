/*
 * Hears the show of one full-screen Google ad of Unity's Google-ads bridge (SCAR) and passes each event
 * to the Unity handler of its target. kind names the target: 0 a LegacyInterstitialHandler, 1 a
 * RewardHolder, 2 an InterstitialScarHandler, 3 a RewardedScarHandler.
 */
package app.ads2;

import app.ads.scar.InterstitialScarHandler;
import app.ads.scar.RewardedScarHandler;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.unity3d.services.ads.gmascar.handlers.ScarAdHandlerBase;

public final class FullScreenShowListener extends FullScreenContentCallback {
    public final ScarHandler target;
    public final int kind;

    public FullScreenShowListener(ScarHandler target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    private ScarAdHandlerBase handler() {
        switch (kind) {
            case 0:
                return ((LegacyInterstitialHandler) target).handler;
            case 1:
                return ((RewardHolder) target).handler;
            case 2:
                return ((InterstitialScarHandler) target).handler;
            default:
                return ((RewardedScarHandler) target).handler;
        }
    }

    @Override
    public void onAdClicked() {
        handler().onAdClicked();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        handler().onAdClosed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        handler().onAdFailedToShow(adError.getCode(), adError.getMessage());
    }

    @Override
    public void onAdImpression() {
        handler().onAdImpression();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        handler().onAdOpened();
    }
}
