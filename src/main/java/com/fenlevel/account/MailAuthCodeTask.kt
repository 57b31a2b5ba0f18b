package com.fenlevel.account

import android.app.Activity
import callback.CacheListener
import com.fenlevel.network.data.AccountResp
import com.fenlevel.network.data.BaseData
import com.fenlevel.user.UserManager
import com.tormelin.extend.HttpClientHolder
import app.auth.ApiRequestBuilder as UrlBuilder
import org.json.JSONObject
import com.tormelin.common.CommonUtils
import java.lang.ref.WeakReference

/**
 * The bind-mail screen's background work. Kind 0 mails an auth code to [mail] (extra is the
 * screen's BindingHolder, whose send count goes up) and starts the resend countdown; kind 1 binds
 * [mail] to the account with the typed code (extra) and closes the screen with RESULT_OK.
 */
class MailAuthCodeTask(
    activity: BindMailAuthCodeActivity,
    private val mail: String,
    private val extra: Any,
    private val kind: Int
) : CacheListener {
    private val ref = WeakReference(activity)

    override fun doInBackground(): Any? {
        val body = JSONObject()
        body.put("email", mail)
        if (kind == 0) return postJsonSync("account/app/account/email/sendBindEmail", body, BaseData::class.java)
        body.put("authCode", extra as String)
        return postJsonSync("account/app/account/email/bind", body, AccountResp::class.java)
    }

    override fun onResult(result: Any?) {
        val activity = ref.get() ?: return
        val resp = result as BaseData?
        if (!succeeded(resp)) return
        if (kind == 0) {
            (extra as BindingHolder).count++
            activity.startCountDown()
        } else {
            (resp as AccountResp).data?.let { UserManager.updateUser(it) }
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}

/** Posts [body] as JSON to [path] on the calling thread and returns the answer decoded as [dataClass]. */
internal fun postJsonSync(path: String, body: JSONObject, dataClass: Class<*>): Any? {
    val urlBuilder = UrlBuilder()
    urlBuilder.path = path
    val req = HttpClientHolder.getInstance().newRequest()
    req.responseClass = dataClass
    req.urlBuilder = urlBuilder
    req.postData = body.toString()
    req.isPost = true
    return req.executeSync()
}

/** True for an answer with code 200; otherwise its message, if any, is shown. */
internal fun succeeded(resp: BaseData?): Boolean {
    if (resp != null && resp.code == 200) return true
    resp?.message?.let { CommonUtils.showToast(it, 0) }
    return false
}
