/*
 * Stand-in for the Kwai ads SDK (com.kwai.network): the SDK is not served here and no ad network can
 * be reached, so only the members that the app calls are held.
 */
package com.kwai.network.sdk.api;

public interface KwaiInitCallback {
    void onStart();

    void onSuccess();

    void onFail(int code, String msg);
}
