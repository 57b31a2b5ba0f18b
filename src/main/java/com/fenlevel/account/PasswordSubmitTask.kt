package com.fenlevel.account

import android.app.Activity
import android.content.Intent
import callback.CacheListener
import com.fenlevel.network.data.BaseData
import crypto.PasswordEncoder
import org.json.JSONObject
import com.tormelin.common.CommonUtils
import java.lang.ref.WeakReference

/**
 * The create-password screen's background work. With a user id it sets the account's password
 * (sent encoded, as the login sends it) and closes the screen with RESULT_OK; with an email it
 * opens the auth-code screen for that address (request 12, whose RESULT_OK closes this screen).
 */
class PasswordSubmitTask private constructor(
    activity: CreatePasswordActivity,
    private val userId: Long,
    private val password: String?,
    private val email: String?
) : CacheListener {
    private val ref = WeakReference(activity)

    constructor(activity: CreatePasswordActivity, userId: Long, password: String) : this(activity, userId, password, null)

    constructor(activity: CreatePasswordActivity, email: String) : this(activity, 0L, null, email)

    override fun doInBackground(): Any? {
        password ?: return null
        val body = JSONObject()
        body.put("accountId", userId)
        body.put("passwordEncode", PasswordEncoder.encode(password))
        return postJsonSync("account/app/account/setPassword", body, BaseData::class.java)
    }

    override fun onResult(result: Any?) {
        val activity = ref.get() ?: return
        if (email != null) {
            activity.startActivityForResult(Intent(activity, BindMailAuthCodeActivity::class.java).putExtra("mail", email), 12)
            return
        }
        val resp = result as BaseData?
        if (resp != null && resp.code == 200) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        } else {
            resp?.message?.let { CommonUtils.showToast(it, 0) }
        }
    }
}
