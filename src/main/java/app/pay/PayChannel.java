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

    /**
     * Lets the channel take a link that a pay page opens (PageLoadClient asks every channel first);
     * true when it did, and then onDone runs once it is through. A channel takes none by default.
     */
    public boolean handleUrl(Activity activity, String url, Runnable onDone) {
        return false;
    }
}
