/*
 * Click handler for a RewardDialogHolder whose behavior depends on type. Type 0 dismisses the
 * dialog. Any other value opens the watch-video-or-for-you action and dismisses, but only when
 * u(view id, 800) returns true. Every path ends by passing the click to
 * SensorsDataAutoTrackHelper.
 */
package app.dialog;

import android.view.View;

import com.fenlevel.zone.ndaction.ToForYouNdAction;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class TrackedClickListener implements View.OnClickListener {
    public final int type;
    public final RewardDialogHolder target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (type) {
            case 0:
                target.dismissDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                // When u returns false, nothing happens except the tracking call.
                if (!com.facebook.appevents.i.u(view.getId(), 800)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                RewardDialogHolder rewardDialogHolder = this.target;
                ToForYouNdAction.toWatchVideoOrForYou(view.getContext());
                rewardDialogHolder.dismissDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }

    public TrackedClickListener(RewardDialogHolder rewardDialogHolder, int type) {
        this.type = type;
        this.target = rewardDialogHolder;
    }
}
