/*
 * The served Facebook login handlers' steps under the short names that e_2's cases 14 and 15 call
 * (the code exchange that finishes a browser or native login). The served classes keep these steps
 * protected or private, so they are reached by reflection, an exception of the step passing on as
 * it is; the request error's type, message and code hand on to its public getters.
 */
package com.applovin.impl.mediation.ads

import android.os.Bundle
import com.facebook.FacebookException
import com.facebook.FacebookRequestError
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.LoginMethodHandler
import com.facebook.login.NativeAppLoginMethodHandler
import java.lang.reflect.InvocationTargetException

private fun call(target: Any, owner: Class<*>, name: String, types: Array<Class<*>>, vararg args: Any?): Any? =
    try {
        owner.getDeclaredMethod(name, *types).apply { isAccessible = true }.invoke(target, *args)
    } catch (e: InvocationTargetException) {
        throw e.targetException
    }

/** Exchanges the login's code for its token values. */
internal fun LoginMethodHandler.i(request: LoginClient.Request, values: Bundle): Bundle =
    call(this, LoginMethodHandler::class.java, "processCodeExchange",
        arrayOf(LoginClient.Request::class.java, Bundle::class.java), request, values) as Bundle

internal fun CustomTabLoginMethodHandler.n(request: LoginClient.Request, values: Bundle?, error: FacebookException?) =
    onComplete(request, values, error)

/** Completes the native login with the app's answer. */
internal fun NativeAppLoginMethodHandler.o(request: LoginClient.Request, extras: Bundle) {
    call(this, NativeAppLoginMethodHandler::class.java, "processSuccessResponse",
        arrayOf(LoginClient.Request::class.java, Bundle::class.java), request, extras)
}

/** Ends the native login with an error. */
internal fun NativeAppLoginMethodHandler.n(request: LoginClient.Request, error: String?, errorMessage: String?, errorCode: String?) {
    call(this, NativeAppLoginMethodHandler::class.java, "handleResultError",
        arrayOf(LoginClient.Request::class.java, String::class.java, String::class.java, String::class.java),
        request, error, errorMessage, errorCode)
}

internal val FacebookRequestError.d: String? get() = errorType

internal fun FacebookRequestError.a(): String? = errorMessage

internal val FacebookRequestError.b: Int get() = errorCode
