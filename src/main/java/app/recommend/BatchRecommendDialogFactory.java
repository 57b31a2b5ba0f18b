/*
 * Creates a batch recommendation dialog when the dialog framework asks for one. Kind 0 builds the
 * single-item dialog backed by a BatchRecommendHolder. Any other kind builds the multi-item dialog
 * backed by a TalvoTecDialog. In both cases the holder is made from the activity and the recharge
 * callback, filled with the stored recommendation data, and assigned to the dialog together with a
 * DialogDismissListener on the same callback.
 */
package app.recommend;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.talvotec.TalvoTecDialog;

import com.tormelin.frame.dialogfragment.DialogCallback;
import com.fenlevel.talvotec.BatchSingleRecommendDialog;
import com.fenlevel.talvotec.batch.BatchMultRecommendDialog;
import com.fenlevel.video.RechargeCallback;

public final class BatchRecommendDialogFactory implements DialogCallback {
    public final int kind;
    public final RechargeCallback rechargeCallback;
    public final BackRecommendData backRecommendData;

    public BatchRecommendDialogFactory(RechargeCallback rechargeCallback, BackRecommendData backRecommendData, int kind) {
        this.kind = kind;
        this.rechargeCallback = rechargeCallback;
        this.backRecommendData = backRecommendData;
    }

    @Override
    public final DialogFragment createDialog(FragmentActivity fragmentActivity) {
        int kind = this.kind;
        RechargeCallback rechargeCallback = this.rechargeCallback;
        BackRecommendData backRecommendData = this.backRecommendData;
        switch (kind) {
            case 0: {
                BatchSingleRecommendDialog dialog = new BatchSingleRecommendDialog();
                BatchRecommendHolder param = new BatchRecommendHolder(fragmentActivity, rechargeCallback);
                // The data is bound before the holder is attached, so the dialog receives an
                // already-filled param.
                param.bindData(backRecommendData);
                dialog.param = param;
                // Dismiss-listener kind 0 and kind 1 both call rechargeCallback.onDismiss, so the
                // two dialogs report a dismissal the same way.
                dialog.dismissListener = new DialogDismissListener(rechargeCallback, 0);
                return dialog;
            }
            default: {
                BatchMultRecommendDialog dialog = new BatchMultRecommendDialog();
                TalvoTecDialog param = new TalvoTecDialog(fragmentActivity, rechargeCallback);
                param.bindData(backRecommendData);
                dialog.param = param;
                dialog.dismissListener = new DialogDismissListener(rechargeCallback, 1);
                return dialog;
            }
        }
    }
}
