/*
 * The result of a share or of a third-party sign-in: completed with the platform's answer, failed,
 * or cancelled.
 */
package com.tormelin.share;

import java.util.Map;

public interface ShareListener {
    default void onComplete(int code, Map map) {
    }

    default void onError(int code, Throwable error) {
    }

    default void onAuthComplete(int platform, Map<?, ?> map) {
    }

    default void onAuthError(int platform, Throwable error) {
    }

    void onCancel();
}
