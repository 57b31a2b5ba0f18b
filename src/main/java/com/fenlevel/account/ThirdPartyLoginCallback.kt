package com.fenlevel.account

import com.tormelin.common.CommonUtils
import com.tormelin.share.ShareListener
import com.tormelin.share.ShareTypes
import com.facebook.appevents.cloudbridge.c_2
import com.tiktok.appevents.AppEventsHolder
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference

/**
 * Receives the results of a third-party authorization. A completed authorization on platform 901
 * or 905 starts a BindAccountTask on the signing-in activity, and an error shows a toast. The
 * activity is held only through a WeakReference.
 */
class ThirdPartyLoginCallback(
    val activityRef: WeakReference<SignInActivity>,
    session: LoginSession
) :
    ShareListener {

    override fun onAuthComplete(platform:Int, map: Map<*, *>) {
        // If the activity has already been collected, the result is dropped and no work starts.
        val signInActivity = activityRef.get() ?: return
        var platformValue: Int? = null
        // Checks only indices 0 to 7 of ShareTypes.codes. The matching index selects the entry at
        // the same position in mappedCodes, and with no match platformValue stays null.
        for (i in 0 until 8) {
            if (ShareTypes.codes[i] == platform) {
                platformValue = ShareTypes.mappedCodes[i]
                break
            }
        }
        // The c_2.g test on uid decides whether "openid" is read in its place. The chosen value is
        // passed on as refreshToken.
        val uid = map["uid"] as String?
        val refreshToken = if (c_2.g(uid)) map["openid"] as String? else uid
        // Reads "access_token" first, then "accessToken" under the same c_2.g test, so either key
        // spelling is accepted.
        var accessToken = map["access_token"] as String?
        if (c_2.g(accessToken)) {
            accessToken = map["accessToken"] as String?
        }
        // This platform also delivers a token secret, sent joined to the token
        if (platform == 903) {
            val tokenSecret = map["access_token_secret"] as String?
            try {
                // Joins the secret after a "|" and passes the whole string through
                // AppEventsHolder.encode. If UnsupportedEncodingException is thrown, the stack
                // trace is printed and accessToken keeps its unjoined value.
                accessToken = AppEventsHolder.encode("$accessToken|$tokenSecret", "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }

        }
        var iconUrl = map["iconurl"] as String?
        if (c_2.g(iconUrl)) {
            iconUrl = map["iconUrl"] as String?
        }
        if (c_2.g(iconUrl)) {
            val headIcon = map["profile_image_url"] as String?
        }
        if (c_2.g(map["name"] as String?)) {
            val nickName = map["screen_name"] as String?
        }
        if (c_2.g(map["city"] as String?)) {
            val location = map["location"] as String?
        }
        val province = map["province"] as String?
        val country = map["country"] as String?
        var interfaceType: String? = null
        // Only codes 901 and 905 select a binding endpoint. Any other code returns at the null
        // check without starting work.
        if (platform == 901) {
            interfaceType = "account/app/binding/facebook"
        } else if (platform == 905) {
            interfaceType = "account/app/binding/google"
        }
        if (interfaceType == null) {
            return
        }
        // Passes the endpoint path, the uid-or-openid value, the access token and the raw platform
        // code to the task.
        signInActivity.executeAsyncWork(BindAccountTask(signInActivity, interfaceType, refreshToken, accessToken!!,
            platform), true)
    }

    /**
     * Cancellation is ignored, so no message is shown and no task starts.
     */
    override fun onCancel() {
    }

    override fun onAuthError(platform:Int, throwable: Throwable) {
        // Shows the same string resource for every error, whatever the platform or throwable.
        CommonUtils.showLongToast(2131886896)
    }
}
