/*
 * Routes clicks in a SpeedChoiceDialog. Kind 0 calls the dialog's closeListener and any other kind
 * forwards the view to its clickListener. Either listener may be null, in which case the click is
 * only tracked.
 */
package app.callback;

import android.view.View;

import com.tormelin.frame.inflate.CloseListener;
import com.fenlevel.video.dialog.SpeedChoiceDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final SpeedChoiceDialog dialog;

    public DialogClickListener(SpeedChoiceDialog speedChoiceDialog, int i) {
        this.kind = i;
        this.dialog = speedChoiceDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CloseListener closeListener = this.dialog.closeListener;
                if (closeListener != null) {
                    closeListener.onClose();
                }
                // Case 0 tracks and returns here, while the default branch tracks after the
                // switch, so each click is tracked exactly once.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                View.OnClickListener onClickListener = this.dialog.clickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                    break;
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
