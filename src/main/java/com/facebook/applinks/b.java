/*
 * A billing listener chosen by kind, under the name the code calls. Kind 7 takes the answer to the
 * order fix's query of the subscription products: unless the fix's callback (b_3) is disabled, the
 * subscriptions' local prices are taken from it on the io executor (transmission c), then the fix's
 * completion callback (e) runs. d holds the billing helper weakly. Kind 1 is the attach listener of
 * the sign-in result dialog (e): it gives the dialog a SignResultHolder for the activity (b_3) and the
 * result callback (c), bound to the sign-in data (d). Kind 5 makes the retention dialog that closing
 * a subscription offer shows (RechargeRemainDialog): the rights of the retention config (e) under its
 * countdown, if it has one, which closes the dialog at 0, and a button that goes on to pay for the
 * item (b_3) with the chosen pay way (c) through the offer's callback (d). Made with no arguments
 * (kind 0), it only stands as a value and answers nothing.
 */
package com.facebook.applinks;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.tormelin.frame.dialogfragment.BaseDialogFragment;
import com.tormelin.frame.dialogfragment.DialogAttachListener;
import com.tormelin.frame.dialogfragment.DialogCallback;
import com.tormelin.localprice.data.TransmissionData;
import com.tormelin.net.utils.NetExecutors;

import app.dialog.ParamBuilder;
import app.view.cache.ActivityStack;
import com.fenlevel.R;
import com.fenlevel.network.data.PayInfoList;
import com.fenlevel.network.data.RetentionConfig;
import com.fenlevel.network.data.VipRightVo;
import com.fenlevel.shop.ShopItemData;
import com.fenlevel.shop.ShopItemEvents;
import billing.BillingProductUpdater;
import com.fenlevel.welfare.sign.SignResultExtraRewardDialog;
import app.callback2.RefreshCallback;
import sign.reward.SignResultHolder;
import state.DisableFlag;

public final class b implements ProductDetailsResponseListener, DialogAttachListener, DialogCallback {
    public final int a;
    public final Object b_3;
    public final Object c;
    public final Object d;
    public final Object e;

    public b() {
        this(0, null, null, null, null);
    }

    public b(int kind, Object fixCallback, Object transmission, Object helperRef, Object completeCallback) {
        this.a = kind;
        this.b_3 = fixCallback;
        this.c = transmission;
        this.d = helperRef;
        this.e = completeCallback;
    }

    /**
     * DispatchTask's kind 8 hands the context, a string and an app-link callback here (nothing makes
     * that kind). The served Facebook artifacts hold no app-link fetch: it does nothing.
     */
    public static void e(Context context, String value, a_2 callback) {
    }

    @Override
    public void onProductDetailsResponse(@NonNull BillingResult result, @NonNull QueryProductDetailsResult details) {
        if (a != 7 || ((DisableFlag) b_3).isDisabled()) {
            return;
        }
        NetExecutors.io.execute(() -> BillingProductUpdater.updateSubscriptionPrices(result, (TransmissionData) c, details.getProductDetailsList()));
        ((ActivityStack) e).onComplete();
    }

    @Override
    public DialogFragment createDialog(FragmentActivity activity) {
        BaseDialogFragment dialog = new BaseDialogFragment();
        dialog.attachListener = this;
        return dialog;
    }

    @Override
    public void attachPresenter(FragmentActivity activity, BaseDialogFragment dialog) {
        if (a == 5) {
            showRetention(activity, dialog);
            return;
        }
        if (a != 1) {
            return;
        }
        SignResultHolder holder = new SignResultHolder((FragmentActivity) b_3, (RefreshCallback) c);
        holder.bindData(d);
        ((SignResultExtraRewardDialog) e).viewHolder = holder;
    }

    private void showRetention(FragmentActivity activity, BaseDialogFragment dialog) {
        RetentionConfig config = (RetentionConfig) e;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        TextView countdown = new TextView(activity);
        content.addView(countdown);
        for (VipRightVo right : config.getRetentionRights()) {
            TextView line = new TextView(activity);
            line.setText(right.getContent());
            content.addView(line);
        }
        CountDownTimer timer = new CountDownTimer(config.getRetentionCountDown() * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdown.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                dialog.dismissAllowingStateLoss();
            }
        };
        Button pay = new Button(activity);
        pay.setText(R.string.continue_text);
        pay.setOnClickListener(v -> {
            timer.cancel();
            dialog.dismissAllowingStateLoss();
            ((ShopItemEvents) d).onPayItemSelected((ShopItemData) b_3, (PayInfoList) c, new ParamBuilder(0));
        });
        content.addView(pay);
        dialog.rootView.addView(content);
        if (config.getRetentionCountDown() > 0) {
            timer.start();
        }
    }
}
