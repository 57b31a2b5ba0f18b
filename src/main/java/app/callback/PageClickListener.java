/*
 * Handles clicks in an EarnMoreRewardDialog2, each acting only when com.facebook.appevents.i.tryAcquire
 * accepts the view id with 800. Kinds 0 and 1 behave identically and open the cash-gain dialog.
 * Any other kind opens that dialog directly for ad-free users. Otherwise it shows the
 * anotherOneAds rewarded ad with a RewardBonusCallback that holds the dialog weakly and has
 * showResult cleared before the ad starts.
 */
package app.callback;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fenlevel.cashcoin.BonusGetResultHandler;
import com.fenlevel.welfare.WelfareLiveData;
import com.fenlevel.zone.ndaction.AdActionHelper;
import com.fenlevel.zone.ndaction.AdStrategy;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;

public final class PageClickListener implements View.OnClickListener {
    public final int kind;
    public final EarnMoreRewardDialog2 owner;

    public PageClickListener(EarnMoreRewardDialog2 earnMoreRewardDialog2, int i) {
        this.kind = i;
        this.owner = earnMoreRewardDialog2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        EarnMoreRewardDialog2 earnMoreRewardDialog2 = this.owner;
        switch (i) {
            case 0:
                if (com.facebook.appevents.i.tryAcquire(view.getId(), 800)) {
                    earnMoreRewardDialog2.showCashGainDialog();
                    break;
                }
                break;
            case 1:
                if (com.facebook.appevents.i.tryAcquire(view.getId(), 800)) {
                    earnMoreRewardDialog2.showCashGainDialog();
                    break;
                }
                break;
            default:
                if (com.facebook.appevents.i.tryAcquire(view.getId(), 800)) {
                    // Ad-free state is read on every click, so a change in WelfareLiveData takes
                    // effect on the next tap.
                    if (WelfareLiveData.instance.isAdFree()) {
                        earnMoreRewardDialog2.showCashGainDialog();
                    } else {
                        AdStrategy adStrategy = earnMoreRewardDialog2.anotherOneAds;
                        // Without anotherOneAds, the click is tracked but nothing else happens: no
                        // ad and no cash-gain dialog.
                        if (adStrategy != null) {
                            WeakReference reference = new WeakReference(earnMoreRewardDialog2);
                            FragmentActivity activity = earnMoreRewardDialog2.activity;
                            // This RewardBonusCallback takes 0 where ViewActionClickListener
                            // passes the series and episode map.
                            BonusGetResultHandler handler = new RewardBonusCallback(adStrategy, reference, activity, 0);
                            handler.showResult = false;
                            AdActionHelper.showAd(activity, adStrategy, handler);
                            break;
                        }
                    }
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
