package com.tormelin.auth.google

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.callback.DispatchHandler
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.common.api.ApiException
import com.ralmetix.android.lib.google.R

/**
 * Google sign-in through One Tap: the callback told of the outcome, and whether a sign-in is in
 * flight (only one runs at a time). beginSignIn's success (DispatchHandler kind 14) opens the
 * account chooser, whose answer comes back to [onActivityResult] under request code 126.
 */
class GoogleAuthApi(private val authCallback: AuthCallback) {
    private var pending = false

    /** Told of a sign-in with the platform code: the account's keys, or the cause of a failure. */
    interface AuthCallback {
        fun onComplete(code: Int, map: Map<String, String?>)

        fun onFailure(code: Int, error: Throwable?)
    }

    fun signIn(activity: Activity) {
        if (pending) return
        pending = true
        val idToken = BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
            .setSupported(true)
            .setServerClientId(activity.getString(R.string.default_web_client_id))
            .setFilterByAuthorizedAccounts(false)
            .build()
        val request = BeginSignInRequest.builder().setGoogleIdTokenRequestOptions(idToken).build()
        Identity.getSignInClient(activity).beginSignIn(request)
            .addOnSuccessListener(activity, DispatchHandler(this, activity))
            .addOnFailureListener(activity) {
                authCallback.onFailure(CODE, it)
                pending = false
            }
    }

    fun onActivityResult(context: Context, requestCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE) return
        pending = false
        try {
            val credential = Identity.getSignInClient(context).getSignInCredentialFromIntent(data)
            authCallback.onComplete(
                CODE,
                mapOf("uid" to credential.id, "access_token" to credential.googleIdToken, "name" to credential.displayName)
            )
        } catch (e: ApiException) {
            authCallback.onFailure(CODE, e)
        }
    }

    companion object {
        const val TAG = "GoogleAuthApi"
        private const val CODE = 905
        private const val REQUEST_CODE = 126

        @JvmStatic
        fun getAuthCallback(api: GoogleAuthApi): AuthCallback = api.authCallback

        @JvmStatic
        fun clearPending(api: GoogleAuthApi) {
            api.pending = false
        }
    }
}
