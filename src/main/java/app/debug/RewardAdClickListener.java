/*
 * On click, builds a single rewarded-video request for the MAX SDK, preloads it, and shows it
 * through AdActionHelper with a DebugAdListener. This happens only when the i.u gate passes and
 * the weakly referenced activity has not been cleared.
 */
package app.debug;

import android.app.Activity;
import android.view.View;

import com.tormelin.advertise.AdSdkType;
import com.tormelin.advertise.AdType;
import com.facebook.appevents.i;
import com.fenlevel.test.TestActivity;
import com.fenlevel.zone.ndaction.AdActionHelper;
import com.fenlevel.zone.ndaction.AdStrategy;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import advertise.AdManager2;
import advertise.AdRequest2;

import app.ads.StrategyItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class RewardAdClickListener implements View.OnClickListener {

    public final TestActivity activity;
    /**
     * Checked only for liveness. showAd receives the strong activity field, not this reference.
     */
    public final WeakReference activityRef;

    public RewardAdClickListener(TestActivity activity, WeakReference activityRef) {
        this.activity = activity;
        this.activityRef = activityRef;
    }

    @Override
    public final void onClick(View view) {
        if (!i.tryAcquire(view.hashCode(), 1500)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        ArrayList arrayList = new ArrayList();
        AdRequest2 strategyItem = new StrategyItem();
        strategyItem.sdkType = AdSdkType.MAX;
        strategyItem.adType = AdType.REWARDED_VIDEO;
        strategyItem.gdsId = "YOUR_MAX_AD_UNIT_ID";
        arrayList.add(strategyItem);
        // The check comes after the request list is built, so a cleared reference skips both the
        // preload and the show.
        if (((Activity) this.activityRef.get()) == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        AdStrategy adStrategy = new AdStrategy(arrayList);
        // preload gets a new copy of the list, so the preload call and the AdStrategy never hold
        // the same list object.
        AdManager2.preload("", new ArrayList(arrayList), 0, false);
        DebugAdListener debugAdListener = new DebugAdListener();
        TestActivity activity = this.activity;
        AdActionHelper.showAd(activity, adStrategy, debugAdListener);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
