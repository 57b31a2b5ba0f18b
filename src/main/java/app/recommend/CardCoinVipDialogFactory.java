/*
 * Creates one of three recommendation dialogs when the dialog framework asks: kind 0 gives a card
 * dialog, kind 1 a coin dialog, and any other kind a VIP dialog. Each one gets a RecommendHolder
 * built from the activity, the host and a holder kind, filled with the stored RecommendData. Each
 * also gets an ActivityDialogListener on the same host.
 */
package app.recommend;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.tormelin.frame.dialogfragment.DialogCallback;
import com.fenlevel.dialog.ActivityDialogListener;
import com.fenlevel.talvotec.CardRecommendDialog;
import com.fenlevel.talvotec.CoinRecommendDialog2;
import com.fenlevel.talvotec.VipRecommendDialog;

public final class CardCoinVipDialogFactory implements DialogCallback {
    public final int kind;
    public final RecommendDialogHost recommendDialogHost;
    public final RecommendData recommendData;

    public CardCoinVipDialogFactory(RecommendDialogHost recommendDialogHost, RecommendData recommendData, int kind) {
        this.kind = kind;
        this.recommendDialogHost = recommendDialogHost;
        this.recommendData = recommendData;
    }

    @Override
    public final DialogFragment createDialog(FragmentActivity fragmentActivity) {
        int kind = this.kind;
        RecommendDialogHost envProvider = this.recommendDialogHost;
        RecommendData recommendData = this.recommendData;
        switch (kind) {
            case 0: {
                CardRecommendDialog dialog = new CardRecommendDialog();
                // The holder kind matches the factory kind (0, 1, 2), but the listener kind is one
                // higher (1, 2, 3). Changing either number changes what that dialog's holder or
                // listener does.
                RecommendHolder param = new RecommendHolder(fragmentActivity, envProvider, 0);
                param.bindData(recommendData);
                dialog.param = param;
                dialog.dismissListener = new ActivityDialogListener(envProvider, 1);
                return dialog;
            }
            case 1: {
                CoinRecommendDialog2 dialog = new CoinRecommendDialog2();
                RecommendHolder param = new RecommendHolder(fragmentActivity, envProvider, 1);
                param.bindData(recommendData);
                dialog.param = param;
                dialog.dismissListener = new ActivityDialogListener(envProvider, 2);
                return dialog;
            }
            // Every kind other than 0 and 1 lands here, so an unexpected kind still yields the VIP
            // dialog.
            default: {
                VipRecommendDialog dialog = new VipRecommendDialog();
                RecommendHolder param = new RecommendHolder(fragmentActivity, envProvider, 2);
                param.bindData(recommendData);
                dialog.param = param;
                dialog.dismissListener = new ActivityDialogListener(envProvider, 3);
                return dialog;
            }
        }
    }
}
