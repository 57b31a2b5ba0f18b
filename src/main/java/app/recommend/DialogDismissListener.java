/*
 * Forwards a dialog dismissal to the recharge callback's onDismiss. Both kind branches do the same
 * thing, so the kind value has no effect on behaviour.
 */
package app.recommend;

import com.tormelin.frame.dialogfragment.OnDialogDismissListener;
import com.fenlevel.video.RechargeCallback;

public final class DialogDismissListener implements OnDialogDismissListener {
    public final int kind;
    public final RechargeCallback rechargeCallback;

    public DialogDismissListener(RechargeCallback rechargeCallback, int kind) {
        this.kind = kind;
        this.rechargeCallback = rechargeCallback;
    }

    @Override
    public final void onDismiss() {
        int kind = this.kind;
        RechargeCallback rechargeCallback = this.rechargeCallback;
        switch (kind) {
            case 0:
                rechargeCallback.onDismiss();
                return;
            default:
                rechargeCallback.onDismiss();
                return;
        }
    }
}
