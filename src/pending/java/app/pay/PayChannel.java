package app.pay;

import android.app.Activity;
import android.os.Bundle;

import com.ralmetix.ResultCallback;

/**
 * Base for a payment channel; PayChannelRegistry picks up each subclass and keys it by
 * getChannelId.
 */
public abstract class PayChannel {
    public void onPrepare(Bundle params) {
        // no-op
    }

    public abstract Class getActivityClass();

    /**
     * 通道ID, 需要保证唯一
     */
    public abstract int getChannelId();

    public abstract boolean isAvailable();
    public boolean onOrderResult(Activity activity, String orderId, ResultCallback resultCallback) {
        return false;
    }
}
