/*
 * Adapts Retrofit results to a ResponseHandler. onResponse runs the raw Response through
 * AbstractDecoder.wrapResponse before forwarding it, and onFailure passes the Throwable on
 * unchanged. Both calls do nothing when the handler is null.
 */
package app.net.client;

import app.codec.AbstractDecoder;

import com.tormelin.extend.ResponseHandler;

import net.melsatia.FailureCallback;
import net.melsatia.FailureListener;

import retrofit2.Response;

public final class ResponseCallbackA implements FailureCallback, FailureListener {
    public final int kind;
    public final ResponseHandler callback;

    public ResponseCallbackA(ResponseHandler callback, int kind) {
        super();
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onResponse(Response response) {
        // Case 0 and default share one branch, so every kind value behaves the same way.
        switch (kind) {
            case 0:
            default:
                // The field is read into a local before the null check, and the same reference is
                // then used for the call.
                ResponseHandler callback = this.callback;
                if (null != callback) {
                    callback.onResponse(AbstractDecoder.wrapResponse(response));
                }
                break;
        }
    }

    @Override
    public void onFailure(Throwable e) {
        switch (kind) {
            case 0:
            default:
                ResponseHandler callback = this.callback;
                if (null != callback) {
                    callback.onFailure(e);
                }
                break;
        }
    }
}
