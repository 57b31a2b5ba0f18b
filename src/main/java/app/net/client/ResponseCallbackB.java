/*
 * Forwards Retrofit results to a ResponseHandler. A successful Response is first wrapped by
 * AbstractDecoder.wrapResponse, and a failure's Throwable goes straight to onFailure. A null
 * handler turns both calls into no-ops.
 */
package app.net.client;

import app.codec.AbstractDecoder;

import com.tormelin.extend.ResponseHandler;

import net.melsatia.FailureListener;
import net.melsatia.FailureCallback;

import retrofit2.Response;

public final class ResponseCallbackB implements FailureListener, FailureCallback {
    public final int kind;
    public final ResponseHandler callback;


    public ResponseCallbackB(ResponseHandler callback, int kind) {
        super();
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onResponse(Response response) {
        // The kind switch has a single shared branch, so no kind value changes what happens.
        switch (kind) {
            case 0:
            default:
                ResponseHandler callback = this.callback;
                if (null != callback) {
                    callback.onResponse(AbstractDecoder.wrapResponse(response));
                }
                break;
        }
    }

    @Override
    public void onFailure(Throwable e) {
        // Failures take the same single branch as responses, whatever kind holds.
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
