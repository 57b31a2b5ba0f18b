/*
 * Click handler for ExchangeNoEnoughDialog with three behaviors chosen by type. Type 0 only
 * dismisses. Types 1 and above first need u(view id, 800) to return true, then act on the data's
 * type before dismissing. Every branch, early returns included, ends with the click tracking call.
 */
package app.dialog;

import android.view.View;

import app.coin.ExchangeNotEnoughData;
import app.view.cache.EventBus;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.functions.Function0;

public final class FeedItemClickListener implements View.OnClickListener {
    public final ExchangeNoEnoughDialog dialog;
    public final int type;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ExchangeNoEnoughDialog exchangeNoEnoughDialog;
        switch (type) {
            case 0:
                this.dialog.dismissDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                exchangeNoEnoughDialog = this.dialog;
                if (!com.facebook.appevents.i.u(view.getId(), 800)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // For type 1, data type 3 also posts a DelayedTask with argument 2 through
                // EventBus on the dialog's activity; other data types only dismiss.
                if (((ExchangeNotEnoughData) exchangeNoEnoughDialog.data).type == 3) {
                    EventBus.post(exchangeNoEnoughDialog.activity, new DelayedTask(exchangeNoEnoughDialog, 2));
                }
                exchangeNoEnoughDialog.dismissDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                exchangeNoEnoughDialog = this.dialog;
                if (!com.facebook.appevents.i.u(view.getId(), 800)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Any type other than 0 or 1 comes here. Data type 2 runs the dialog's callback if
                // one is set, and the dialog is dismissed in every case.
                if (((ExchangeNotEnoughData) exchangeNoEnoughDialog.data).type == 2) {
                    Function0 callback = exchangeNoEnoughDialog.callback;
                    if (callback != null) {
                        callback.invoke();
                    }
                }
                exchangeNoEnoughDialog.dismissDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }

    public FeedItemClickListener(ExchangeNoEnoughDialog exchangeNoEnoughDialog, int i) {
        this.type = i;
        this.dialog = exchangeNoEnoughDialog;
    }
}
