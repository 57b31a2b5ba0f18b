/*
 * The share module's sign-in: Facebook (901) signs in through the Facebook Login SDK, Google (905)
 * through One Tap (GoogleAuthApi); each answers with the keys that the app's login reads (uid,
 * access_token, name). A platform it can't sign in with answers an error. The login screens'
 * results come back through onActivityResult.
 */
package com.tormelin.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.tormelin.auth.google.GoogleAuthApi

class ChangduShareApi : AuthApi {
    private var context: Context? = null
    /**
     * callbackManager is created once per instance, and Facebook's login result reaches the
     * callback registered below only when onActivityResult passes the result on to it.
     */
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()
    /**
     * Set by each Google sign-in and replaced by the next one, so onActivityResult hands a result
     * to the most recent Google attempt only.
     */
    private var googleAuthApi: GoogleAuthApi? = null

    fun init(context: Context) {
        // Only the application context is kept, so this object holds no activity; until init runs,
        // context is null and onActivityResult passes nothing to Google.
        this.context = context.applicationContext
    }

    override fun getPlatformInfo(activity: Activity, platform: Int, listener: ShareListener) {
        // Google (905) is handled first and returns, so it never reaches the Facebook check or the
        // Facebook try block below.
        if (platform == GOOGLE) {
            googleAuthApi = GoogleAuthApi(object : GoogleAuthApi.AuthCallback {
                override fun onComplete(code: Int, map: Map<String, String?>) {
                    listener.onAuthComplete(code, map)
                }

                override fun onFailure(code: Int, error: Throwable?) {
                    // A failure without a Throwable gets an IllegalStateException, so onAuthError
                    // always receives an error object.
                    listener.onAuthError(code, error ?: IllegalStateException("Google sign-in failed"))
                }
            }).also { it.signIn(activity) }
            return
        }
        // Any code other than 901 and 905 (for example 903) fails at once with that code, and no
        // login screen is opened.
        if (platform != FACEBOOK) {
            listener.onAuthError(platform, UnsupportedOperationException("platform $platform"))
            return
        }
        try {
            val loginManager = LoginManager.getInstance()
            // The callback captures this call's listener and platform, and the same
            // callbackManager is handed over on each call.
            loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    val token = result.accessToken
                    // The uid and token come from the login's access token. A name is added only
                    // when the SDK already has a current profile, so the map may lack "name".
                    val map = hashMapOf<String, String?>("uid" to token.userId, "access_token" to token.token)
                    Profile.getCurrentProfile()?.let { map["name"] = it.name }
                    listener.onAuthComplete(platform, map)
                }

                override fun onCancel() {
                    listener.onCancel()
                }

                override fun onError(error: FacebookException) {
                    listener.onAuthError(platform, error)
                }
            })
            // This only opens the login screen; the result arrives later through onActivityResult
            // and then reaches the callback above.
            loginManager.logInWithReadPermissions(activity, listOf("public_profile", "email"))
        } catch (e: Exception) {
            // An exception thrown while starting the login goes to the listener as an auth error
            // with the platform code instead of propagating.
            listener.onAuthError(platform, e)
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Each result is offered to Facebook's callbackManager first and then to the last Google
        // sign-in, if one exists and init set the context.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        context?.let { googleAuthApi?.onActivityResult(it, requestCode, data) }
    }

    companion object {
        private const val FACEBOOK = 901
        private const val GOOGLE = 905
    }
}
