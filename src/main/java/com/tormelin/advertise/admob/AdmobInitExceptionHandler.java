/*
 * Placed in a coroutine context, it receives uncaught AdMob initialization failures, logs them
 * under the AdvertiseImpl tag and sets its AdvertiseImpl's init field back to 0.
 */
package com.tormelin.advertise.admob;

import android.util.Log;

import androidx.annotation.NonNull;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

// Logs AdMob initialization failures and resets the init state.
public final class AdmobInitExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final AdvertiseImpl advertiseImpl;

    @Override
    public final void handleException(@NonNull CoroutineContext context, @NonNull Throwable exception) {
        Log.e("AdvertiseImpl", "AdmobInit Error: " + exception);
        advertiseImpl.init = 0;
    }

    public AdmobInitExceptionHandler(AdvertiseImpl advertiseImpl) {
        // Keying the element by CoroutineExceptionHandler.Key is what lets coroutines find it as
        // their exception handler.
        super(CoroutineExceptionHandler.Key);
        this.advertiseImpl = advertiseImpl;
    }
}
