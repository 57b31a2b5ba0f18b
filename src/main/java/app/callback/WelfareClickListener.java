/*
 * Handles clicks on an EarnGoldSpinnerHolder. Kind 0 closes it unconditionally. Other kinds first
 * need com.facebook.appevents.i.tryAcquire to accept the view id with 800. They then close the holder when
 * WelfareLiveData reports ad-free, or otherwise show a rewarded ad whose result goes to a
 * BonusRequestCallback holding the holder weakly.
 */
package app.callback;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fenlevel.welfare.WelfareLiveData;
import com.fenlevel.zone.ndaction.AdActionHelper;
import com.fenlevel.zone.ndaction.AdStrategy;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;

public final class WelfareClickListener implements View.OnClickListener {
    public final int kind;
    public final EarnGoldSpinnerHolder owner;

    public WelfareClickListener(EarnGoldSpinnerHolder earnGoldSpinnerHolder, int i) {
        this.kind = i;
        this.owner = earnGoldSpinnerHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        EarnGoldSpinnerHolder earnGoldSpinnerHolder = this.owner;
        switch (i) {
            case 0:
                earnGoldSpinnerHolder.close();
                break;
            default:
                if (com.facebook.appevents.i.tryAcquire(view.getId(), 800)) {
                    // Ad-free users skip the ad and get the same close that kind 0 performs.
                    if (WelfareLiveData.instance.isAdFree()) {
                        earnGoldSpinnerHolder.close();
                    } else {
                        AdStrategy adStrategy = earnGoldSpinnerHolder.rewardStrategy;
                        // When no rewardStrategy is set, the click is only tracked and the holder
                        // stays open.
                        if (adStrategy != null) {
                            WeakReference reference = new WeakReference(earnGoldSpinnerHolder);
                            FragmentActivity activity = earnGoldSpinnerHolder.activity;
                            AdActionHelper.showAd(activity, adStrategy, new BonusRequestCallback(adStrategy, reference, activity));
                            break;
                        }
                    }
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
