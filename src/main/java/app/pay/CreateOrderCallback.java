/*
 * Network response handler for an order-creation request made from a PayActivity held through a
 * weak reference. Both callbacks pull the request's text content for reporting, and both do
 * nothing when isActivityDead reports the activity gone. Errors are logged, reported as a failed
 * pay step, shown as a toast, and end the activity. Successes are handed to
 * PayActivity.handlePayResult and then logged.
 */
package app.pay;

import android.util.Log;
import android.widget.Toast;

import analytics.Logger;

import com.tormelin.common.CommonUtils;
import com.tormelin.extend.ResponseHandler;
import com.ralmetix.app.PayActivity;
import com.ralmetix.protocol.ProtocolData;
import com.ralmetix.protocol.pay.OrderCreateRequestInfo;
import com.ralmetix.protocol.pay.PayRequest;

import java.lang.ref.WeakReference;

public final class CreateOrderCallback extends ResponseHandler {

    public final PayRequest orderCreateRequest;
    public final WeakReference activityRef;
    public final byte[] extraData;
    public final String orderId;

    public CreateOrderCallback(WeakReference activityRef, PayRequest request, String orderId, byte[] extraData) {
        this.activityRef = activityRef;
        this.orderCreateRequest = request;
        this.orderId = orderId;
        this.extraData = extraData;
    }

    @Override
    public final void onError(int error, Throwable throwable) {
        PayActivity activity = (PayActivity) this.activityRef.get();
        if (!com.facebook.appevents.i.isActivityDead(activity)) {
            // When content is set it must be an OrderCreateContent, or the cast throws. When
            // content is null, the empty string is reported instead.
            String requestContent = "";
            if (orderCreateRequest.content != null) {
                OrderCreateRequestInfo.OrderCreateContent orderCreateContent = (OrderCreateRequestInfo.OrderCreateContent) orderCreateRequest.content;
                requestContent = orderCreateContent.getContent();
            }
            String errorDesc = "";
            if (throwable != null) {
                // The full stack trace goes to the pay event log, while only the throwable's
                // message goes to reportPayStep.
                errorDesc = Log.getStackTraceString(throwable);
            }

            String orderExtra = String.valueOf(this.extraData);
            // The call order is fixed: log the event, report the failed step, show "errorCode:"
            // with the numeric error as a toast, then finish the activity.
            Logger.reportPayEvent(error, this.orderId, errorDesc, orderExtra, "", activity.thirdPayParam);

            String f = throwable != null ? throwable.getMessage() : "";
            int reportCode = 111110020;
            activity.reportPayStep(f, String.valueOf(reportCode), false, error, requestContent);
            CommonUtils.showToast("errorCode:" + error, Toast.LENGTH_SHORT);
            activity.finish();
        }
    }

    @Override
    public final void onSuccess(Object response) {
        ProtocolData.BaseProtocalData data = (ProtocolData.BaseProtocalData) response;
        PayActivity activity = (PayActivity) this.activityRef.get();
        if (!com.facebook.appevents.i.isActivityDead(activity)) {
            String requestContent = "";
            if (this.orderCreateRequest.content != null) {
                OrderCreateRequestInfo.OrderCreateContent orderCreateContent = (OrderCreateRequestInfo.OrderCreateContent) this.orderCreateRequest.content;
                requestContent = orderCreateContent.getContent();
            }

            // handlePayResult runs even when data is null, but the event is logged only for
            // non-null data. Code 1 is logged when data.result is true and 0 when it is false,
            // with the error message and the fixed tag "createOrder".
            PayActivity.handlePayResult(activity, data, requestContent);
            if (data != null) {
                Logger.reportPayEvent(data.result ? 1 : 0, this.orderId, data.errorMsg, String.valueOf(this.extraData), "createOrder", activity.thirdPayParam);
            }

        }
    }

}
