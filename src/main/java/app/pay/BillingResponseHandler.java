/*
 * Reacts to billing client results for an iCDPayGooglePlayPay activity held only through a weak
 * reference, so each callback first re-reads the activity and returns when isActivityDead reports
 * it gone. onSetupFinished moves a ready connection on to querying purchases, onPurchaseError
 * shows a message, and onPurchasesUpdated sorts a purchase outcome into success, cancel,
 * already-owned or other failure. The activity's initTimeout runnable is shared state: setup
 * success removes it from the handler and each purchase update posts it again.
 */
package app.pay;

import android.content.Intent;
import android.widget.Toast;

import app.callback.MultiPurposeListener;
import app.locale2.AdConfig2;
import app.handler.DelayedHandler;
import app.media.DispatchRunnable;
import app.router.TaskDispatcher;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.tormelin.common.CommonUtils;
import com.tormelin.net.utils.ThreadPools;
import com.ralmetix.android.lib.R;
import com.ralmetix.app.iCDPayGooglePlayPay;

import java.lang.ref.WeakReference;
import java.util.List;

public final class BillingResponseHandler {

    public final WeakReference activityRef;

    public BillingResponseHandler(WeakReference activityRef) {
        this.activityRef = activityRef;
    }

    public final void onSetupFinished(final BillingResult billingResult) {
        final iCDPayGooglePlayPay activity = (iCDPayGooglePlayPay) this.activityRef.get();
        if (!com.facebook.appevents.i.isActivityDead(activity)) {
            // A null result closes the activity. Otherwise the result and its OK flag go to a
            // DispatchRunnable in mode 2 on the shared pool, and any non-OK code is passed to
            // handleBillingResult.
            if (billingResult == null) {
                activity.notifyActivityClosed();
            } else {
                boolean noError = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
                ThreadPools.executor.execute(new DispatchRunnable(activity, 2, billingResult, noError));
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    activity.handleBillingResult(billingResult);
                } else {
                    // The pending init timeout is removed before purchases are queried, so it
                    // cannot run after setup has succeeded. If either initTimeout or the handler
                    // is null, this step is skipped.
                    if (activity.initTimeout != null) {
                        DelayedHandler handler = activity.getHandler();
                        if (handler != null) {
                            handler.removeCallbacks(activity.initTimeout);
                        }
                    }
                    activity.backPressBlocked = true;
                    activity.queryPurchases();
                }

            }

        }
    }

    /**
     * Passes the message to showInitError, but only while the activity is still alive.
     */
    public final void onPurchaseError(String message) {
        iCDPayGooglePlayPay activity = (iCDPayGooglePlayPay) this.activityRef.get();
        if (!com.facebook.appevents.i.isActivityDead(activity)) {
            activity.showInitError(message);
        }
    }

    public final void onPurchasesUpdated(final BillingResult billingResult, final List purchaseList) {
        iCDPayGooglePlayPay activity = (iCDPayGooglePlayPay) this.activityRef.get();
        if (!com.facebook.appevents.i.isActivityDead(activity)) {
            if (billingResult == null) {
                activity.closeAndFinish();
            } else {
                final WeakReference activityRef = new WeakReference(activity);
                // Each update posts initTimeout again 5000 ms ahead, whatever the response code
                // turns out to be.
                if (activity.initTimeout != null) {
                    DelayedHandler handler = activity.getHandler();
                    if (handler != null) {
                        handler.postDelayed(5000L, activity.initTimeout);
                    }
                }
                int responseCode = billingResult.getResponseCode();
                boolean isSuccess = responseCode == BillingClient.BillingResponseCode.OK;
                // Every outcome, success or failure, is reported with the debug message, the fixed
                // step code, the OK flag and the raw response code.
                activity.reportPayStep(billingResult.getDebugMessage(), "111110050", isSuccess, responseCode, null);
                if (responseCode != BillingClient.BillingResponseCode.OK) {
                    MultiPurposeListener multiPurposeListener;
                    // USER_CANCELED takes the else branch below. ITEM_ALREADY_OWNED queries owned
                    // purchases again. Any other failing code goes to handleBillingResult.
                    if (responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
                        if (responseCode != BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                            activity.handleBillingResult(billingResult);
                        } else {
                            activity.showLoading(R.string.loading);
                            // When isInvalidAmount is true for shopItemId, one-time products
                            // (INAPP) are queried; otherwise subscriptions (SUBS) are.
                            String skuType = iCDPayGooglePlayPay.isInvalidAmount(activity.shopItemId) ? BillingClient.SkuType.INAPP : BillingClient.SkuType.SUBS;

                            multiPurposeListener = new MultiPurposeListener(activity, activityRef, billingResult, false, 22);
                            activity.billing.queryPurchases(skuType, multiPurposeListener);
                        }
                    } else {
                        // On cancel, the result intent echoes the order fields under fixed keys.
                        // KEY_CODE 12 equals GooglePlayChannel's channel id, and 772 is the result
                        // code. The debug message is then shown through showInitError.
                        String error = billingResult.getDebugMessage();
                        Intent intent = new Intent();
                        intent.putExtra("KEY_COUPON", String.valueOf(activity.couponId));
                        intent.putExtra("KEY_MONEY", activity.money);
                        intent.putExtra("KEY_ACTUAL_PRICE", activity.actualPrice);
                        intent.putExtra("KEY_SHOP_ITEM", activity.shopItemId);
                        intent.putExtra("rechargesensorsdata", activity.rechargeSensorsData);
                        intent.putExtra("customdata", activity.customData);
                        intent.putExtra("KEY_ITEM_ID", activity.itemId);
                        intent.putExtra("KEY_ID", String.valueOf(activity.payConfigId));
                        intent.putExtra("KEY_CODE", 12);
                        intent.putExtra("page_source", activity.pageSource);
                        activity.setResult(772, intent);
                        activity.showInitError(error);
                    }
                } else {
                    // On success a toast is shown and the loading view stays up while the
                    // purchases are processed.
                    activity.showLoading(R.string.loading);
                    CommonUtils.showToast(activity.getString(R.string.ipay_pay_success), Toast.LENGTH_SHORT);
                    activity.showLoading(R.string.loading);

                    // When the dispatcher's AdConfig2 has forceExit set, a long toast is shown and
                    // the activity closes without submitting the purchases. Otherwise purchaseList
                    // goes to submitTasks.
                    if (((AdConfig2) TaskDispatcher.getInstance().target).forceExit) {
                        CommonUtils.showToast("测试情况，订单强制异常退出。由补单完成订单流程", Toast.LENGTH_LONG);
                        activity.closeAndFinish();
                    } else {
                        activity.submitTasks(purchaseList);
                    }
                }

            }

        }
    }

}
