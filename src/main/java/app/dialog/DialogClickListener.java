/*
 * Click handler for ExchangeNoEnough2Dialog, chosen by type. Type 0 dismisses at once. Other types
 * act only when u(view id, 800) returns true, then check the dialog data's type before dismissing.
 * Every exit, including the early ones, reports the click to SensorsDataAutoTrackHelper.
 */
package app.dialog;

import android.view.View;

import app.coin.ExchangeNotEnoughData;
import app.view.cache.EventBus;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.functions.Function0;

public final class DialogClickListener implements View.OnClickListener {
    public final ExchangeNoEnough2Dialog dialog;
    public final int type;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ExchangeNoEnough2Dialog exchangeNoEnough2Dialog;
        switch (type) {
            case 0:
                this.dialog.dismissDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                exchangeNoEnough2Dialog = this.dialog;
                if (!com.facebook.appevents.i.u(view.getId(), 800)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Type 1 with data type 3 posts an ExchangeDialogTask with argument 2 through
                // EventBus for the dialog's activity; any other data type just dismisses.
                if (((ExchangeNotEnoughData) exchangeNoEnough2Dialog.data).type == 3) {
                    EventBus.post(exchangeNoEnough2Dialog.activity, new ExchangeDialogTask(exchangeNoEnough2Dialog, 2));
                }
                exchangeNoEnough2Dialog.dismissDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                exchangeNoEnough2Dialog = this.dialog;
                if (!com.facebook.appevents.i.u(view.getId(), 800)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Reached for every type other than 0 and 1. Data type 2 invokes the optional
                // callback, which is skipped when null, and the dialog is dismissed regardless.
                if (((ExchangeNotEnoughData) exchangeNoEnough2Dialog.data).type == 2) {
                    Function0 callback = exchangeNoEnough2Dialog.callback;
                    if (callback != null) {
                        callback.invoke();
                    }
                }
                exchangeNoEnough2Dialog.dismissDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }

    public DialogClickListener(ExchangeNoEnough2Dialog exchangeNoEnough2Dialog, int i) {
        this.type = i;
        this.dialog = exchangeNoEnough2Dialog;
    }
}
