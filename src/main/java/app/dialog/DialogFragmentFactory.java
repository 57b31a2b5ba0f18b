/*
 * Builds the non-cancelable "exchange not enough" dialog fragment for DialogCallback. Type 0
 * produces ExchangeNotEnoughDialog backed by an ExchangeNoEnoughDialog holder; any other type
 * produces ExchangeNotEnoughDialog2 backed by ExchangeNoEnough2Dialog. Each call creates a fresh
 * fragment and holder from the stored callback and data, so one factory can serve repeated
 * creations.
 */
package app.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.coin.ExchangeNotEnoughData;

import com.tormelin.frame.dialogfragment.DialogCallback;
import com.fenlevel.cashcoin.dialog.ExchangeNotEnoughDialog;
import com.fenlevel.cashcoin.dialog.ExchangeNotEnoughDialog2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogFragmentFactory implements DialogCallback {
    public final int type;
    public final Function0<Unit> callback;
    /**
     * The data the dialog shows, despite the field name; it is set as the holder's data.
     */
    public final ExchangeNotEnoughData listener;

    public DialogFragmentFactory(Function0<Unit> function0, ExchangeNotEnoughData exchangeNotEnoughData, int i) {
        this.type = i;
        this.callback = function0;
        this.listener = exchangeNotEnoughData;
    }

    @Override // com.tormelin.frame.dialogfragment.DialogCallback
    public final DialogFragment createDialog(FragmentActivity activity) {
        switch (this.type) {
            case 0:
                ExchangeNotEnoughDialog exchangeNotEnoughDialog = new ExchangeNotEnoughDialog();
                exchangeNotEnoughDialog.cancelable = false;
                ExchangeNoEnoughDialog exchangeNoEnoughDialog = new ExchangeNoEnoughDialog(activity, this.callback);
                // The holder receives the creating activity and callback, then the data, before it
                // is attached to the fragment that displays it.
                exchangeNoEnoughDialog.data = this.listener;
                exchangeNotEnoughDialog.viewHolder = exchangeNoEnoughDialog;
                return exchangeNotEnoughDialog;
            default:
                ExchangeNotEnoughDialog2 exchangeNotEnoughDialog2 = new ExchangeNotEnoughDialog2();
                exchangeNotEnoughDialog2.cancelable = false;
                ExchangeNoEnough2Dialog exchangeNoEnough2Dialog = new ExchangeNoEnough2Dialog(activity, this.callback);
                exchangeNoEnough2Dialog.data = this.listener;
                exchangeNotEnoughDialog2.viewHolder = exchangeNoEnough2Dialog;
                return exchangeNotEnoughDialog2;
        }
    }
}
