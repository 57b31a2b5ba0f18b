/*
 * MessageApi that does nothing: init, register and onAppStart ignore their arguments and never
 * call the callbacks they are given. getToken and getSdk always return null, so callers using this
 * implementation must handle null.
 */
package app.message;

import android.app.Activity;
import android.content.Context;

import app.messaging.MessageInitCallback;
import app.messaging.MessageRegisterCallback;

import com.tormelin.message.MessageApi;
import com.tormelin.message.MessageSdk;

public final class NoOpMessageApi implements MessageApi {
    @Override
    public final void init(Context context, String dataCollectionId, MessageInitCallback callback) {}

    @Override
    public final String getToken() {
        return null;
    }

    @Override
    public final void register(MessageRegisterCallback callback) {}

    @Override
    public final void onAppStart(Activity activity) {}

    @Override
    public final MessageSdk getSdk() {
        return null;
    }
}
