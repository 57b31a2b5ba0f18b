/*
 * Handles clicks inside a ReturnAdDialog, with kind picking the behaviour. Kind 0 closes the
 * dialog and reports the dismissal to its recommendDismissListener with true. Any other kind starts a
 * rewarded ad. Both paths act only when com.facebook.appevents.i.tryAcquire accepts the view's id with 800.
 * Every click is passed to SensorsDataAutoTrackHelper afterwards, whichever branch ran.
 */
package app.callback;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fenlevel.cashcoin.BonusGetResultHandler;
import com.fenlevel.zone.ndaction.AdActionHelper;
import com.fenlevel.zone.ndaction.AdStrategy;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class ViewActionClickListener implements View.OnClickListener {
    public final int kind;
    public final ReturnAdDialog owner;

    public ViewActionClickListener(ReturnAdDialog returnAdDialog, int i) {
        this.kind = i;
        this.owner = returnAdDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReturnAdDialog returnAdDialog = this.owner;
        switch (this.kind) {
            case 0:
                if (com.facebook.appevents.i.tryAcquire(view.getId(), 800)) {
                    returnAdDialog.close();
                    if (returnAdDialog.recommendDismissListener != null) {
                        returnAdDialog.recommendDismissListener.onSelectionChanged(true);
                    }
                    break;
                }
                break;
            default:
                if (com.facebook.appevents.i.tryAcquire(view.getId(), 800)) {
                    AdStrategy adStrategy = returnAdDialog.rewardStrategy;
                    // With no rewardStrategy set, the click does nothing beyond being tracked.
                    if (adStrategy != null) {
                        // The dialog is held only weakly, so the pending ad callback does not keep
                        // it reachable.
                        WeakReference reference = new WeakReference(returnAdDialog);
                        // The series and episode ids travel with the callback as a two-entry map
                        // keyed "seriesId" and "episId".
                        Map map = MapsKt.mapOf(TuplesKt.to("seriesId", returnAdDialog.seriesId), TuplesKt.to("episId", returnAdDialog.episId));
                        FragmentActivity activity = returnAdDialog.activity;
                        BonusGetResultHandler handler = new RewardBonusCallback(adStrategy, reference, activity, map);
                        // showResult is cleared before showAd receives the handler, so the setting
                        // is in place before the ad can report back.
                        handler.showResult = false;
                        AdActionHelper.showAd(activity, adStrategy, handler);
                        break;
                    }
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
