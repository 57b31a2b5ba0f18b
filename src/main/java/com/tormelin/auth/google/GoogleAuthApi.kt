package com.tormelin.auth.google

/**
 * Google sign-in through One Tap: the callback told of the outcome, and whether a sign-in is in
 * flight (only one runs at a time).
 */
class GoogleAuthApi(private val authCallback: AuthCallback) {
    private var pending = false

    /** Told of a failed sign-in with the platform code and the cause. */
    interface AuthCallback {
        fun onFailure(code: Int, error: Throwable?)
    }

    companion object {
        const val TAG = "GoogleAuthApi"

        @JvmStatic
        fun getAuthCallback(api: GoogleAuthApi): AuthCallback = api.authCallback

        @JvmStatic
        fun clearPending(api: GoogleAuthApi) {
            api.pending = false
        }
    }
}
