package com.fenlevel.account

import android.app.Activity
import callback.CacheListener
import com.fenlevel.network.data.AccountResp
import com.fenlevel.user.UserManager
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * The sign-in screen's background work after a Google or Facebook sign-in: binds that account
 * (its user id and access token) to this one through [path] (account/app/binding/google or
 * .../facebook, which names the platform); on success the user is updated and the screen closes
 * with RESULT_OK.
 */
class BindAccountTask(
    activity: Activity,
    private val path: String,
    private val openId: String?,
    private val accessToken: String,
    platform: Int,
) : CacheListener {
    private val ref = WeakReference(activity)

    override fun doInBackground(): Any? {
        val body = JSONObject()
        body.put("openId", openId ?: "")
        body.put("accessToken", accessToken)
        return postJsonSync(path, body, AccountResp::class.java)
    }

    override fun onResult(result: Any?) {
        val activity = ref.get() ?: return
        val resp = result as AccountResp?
        if (!succeeded(resp)) return
        resp!!.data?.let { UserManager.updateUser(it) }
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
