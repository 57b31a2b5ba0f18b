/*
 * Login screen that takes a user name and password, encodes the password, posts both to the
 * account login endpoint, then stores the returned user and closes. bindViews wires the click
 * listeners, sets up the create-password prompt and stores a LoginViewHolder on the root view's
 * tag. onContentCreate reads that tag back and finishes the screen if it is missing, so bindViews
 * must run first. onClick sends the request on an IO coroutine and passes a non-null response to
 * handleLoginResult on the main thread. A RESULT_OK from the create-password screen refreshes the
 * user and closes this one.
 */
package com.fenlevel.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.coroutineScope

import com.tormelin.extend.HttpClientHolder
import com.facebook.appevents.i
import com.fenlevel.BaseActivity2
import com.fenlevel.R
import com.fenlevel.databinding.ActivityLoginAccountBinding
import com.fenlevel.network.data.AccountResp
import com.fenlevel.user.UserManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import crypto.PasswordEncoder
import app.auth.ApiRequestBuilder as UrlBuilder
import analytics.Logger
import storage.kv.KeyValueStore
import app.view.cache.EventBus
import app.startup.ResourceUtils
import app.startup.SpanStyle
import app.startup.StringFormat
import app.util.CommonUtils

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

class LoginAccountActivity : BaseActivity2(), View.OnClickListener {
    /**
     * Set only from the root tag in onContentCreate; while null, the clear and commit click
     * branches do nothing.
     */
    var holder: LoginViewHolder? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_login_account)
    }

    override fun bindViews(root: View?) {
        // Returning here sets no holder tag, so onContentCreate will then finish the activity.
        if (root == null) return
        val binding: ActivityLoginAccountBinding = ActivityLoginAccountBinding.bind(root)
        binding.txtBack.setOnClickListener(this)
        binding.imgUserNameClean.setOnClickListener(this)
        binding.imgUserPasswordClean.setOnClickListener(this)
        CommonUtils.setViewVisible(binding.imgUserNameClean, false)
        CommonUtils.setViewVisible(binding.imgUserPasswordClean, false)
        binding.txtCommit.setOnClickListener(this)
        binding.txtForgetPassword.setOnClickListener(this)
        binding.txtCreatePassword.setOnClickListener(this)
        binding.txtBack.setOnClickListener(this)
        // Commit starts disabled until the watchers added in onContentCreate are attached.
        setLoginButtonEnabled(binding, false)
        // A null current user counts as not official, so the create-password prompt is shown.
        val showNeedPassword = UserManager.currentUser?.isOfficial ?: false
        CommonUtils.setViewVisible(binding.txtCreatePassword, !showNeedPassword)
        if (!showNeedPassword) {
            val defaultTips = ResourceUtils.getString(R.string.login_after_verification)
            val shortTips = ResourceUtils.getString(R.string.v2_password_login)
            // The short tip is wrapped by the "[%s]" format; if the short tip is null, the let
            // yields null instead.
            val finalTips = androidx.concurrent.futures.a_2.n(defaultTips, " ", shortTips?.let {
                StringFormat.format("[%s]", null, it) })
            binding.txtCreatePassword.setText(com.facebook.appevents.cloudbridge.c_2.o(finalTips, SpanStyle().apply {
                color = ResourceUtils.getColor(com.tormelin.commonlib.R.color.textview_color_1)
            }))
        }
        // onContentCreate looks for this tag to recover the binding.
        root.setTag(R.id.tag_holder, LoginViewHolder(binding))
    }

    override fun onContentCreate(root: View) {
        val tag = root.getTag(R.id.tag_holder)
        if (tag is LoginViewHolder) {
            this.holder = tag
        } else {
            // finish does not stop the code below, but holder stays unassigned, so the watcher
            // setup is skipped.
            finish()
        }
        holder?.let { holder ->
            val weakActivity = WeakReference(this)
            // The watchers hold only a weak reference, so they do not keep a finished activity
            // reachable.
            holder.binding.edtUserName.addTextChangedListener(LoginTextWatcher(5, weakActivity))
            holder.binding.edtPassword.addTextChangedListener(LoginTextWatcher(4, weakActivity))
        }
    }

    @SensorsDataInstrumented
    override fun onClick(view: View) {
        val id = view.id
        // Branches run only when i.tryAcquire(id, 800) returns true; the tracking call at the end
        // runs either way.
        if (i.tryAcquire(id, 800)) {
            when (id) {
                R.id.edt_username_clean -> {
                    holder?.binding?.edtUserName?.setText("")
                }

                R.id.edt_password_clean -> {
                    holder?.binding?.edtPassword?.setText("")
                }

                R.id.txt_commit -> {
                    holder?.apply {
                        ResourceUtils.hideKeyboard(this@LoginAccountActivity)
                        val userName = binding.edtUserName.text.toString()
                        val passwd = binding.edtPassword.text.toString()
                        // Stays null if PasswordEncoder.encode throws, because the empty catch
                        // swallows the error; a null value then leads to the password-focus
                        // branch.
                        var passwordEncode: String? = null
                        try {
                            passwordEncode = PasswordEncoder.encode(passwd)
                        } catch (_: Exception) {
                        }

                        // Checks run in order: an empty user name first, then a null or empty
                        // encoded password; the request is sent only when both pass.
                        if (userName.isEmpty()) {
                            binding.edtUserName.requestFocus()
                        } else if (passwordEncode.isNullOrEmpty()) {
                            binding.edtPassword.requestFocus()
                        } else {
                            ResourceUtils.hideKeyboard(this@LoginAccountActivity)
                            ResourceUtils.showLoading(this@LoginAccountActivity)
                            // The coroutine reaches the activity only through this weak reference,
                            // so a closed screen is not held for the length of the request.
                            val weakThis = WeakReference(this@LoginAccountActivity)
                            // Dispatchers.IO keeps the blocking executeSync call off the main
                            // thread.
                            lifecycle.coroutineScope.launch(SupervisorJob() + Dispatchers.IO) {
                                val urlBuilder = UrlBuilder()
                                urlBuilder.path = "account/app/account/login"
                                val body = JSONObject()
                                body.put("userName", userName)
                                // Only the encoded password goes into the body, e.g.
                                // {"userName":"amy","passwordEncode":"<encoded>"}; the raw text is
                                // never sent.
                                body.put("passwordEncode", passwordEncode)
                                val req = HttpClientHolder.getInstance().newRequest()
                                req.responseClass = AccountResp::class.java
                                req.urlBuilder = urlBuilder
                                req.originUrlBuilder = urlBuilder
                                req.postData = body.toString()
                                req.isPost = true
                                req.timeout(5000L)
                                // executeSync blocks for up to the 5000 ms timeout set above; a
                                // null result takes the branch below.
                                val loginResp = req.executeSync() as AccountResp?
                                if (loginResp == null) {
                                    // handleLoginResult is skipped for a null response, so the
                                    // loading indicator is released here through the block passed
                                    // to EventBus.post.
                                    EventBus.post(weakThis.get()) {
                                        ResourceUtils.release(
                                            weakThis.get()
                                        )
                                    }
                                } else {
                                    // Result handling switches to the main thread; if the activity
                                    // is already gone, the block returns early, and any exception
                                    // is logged with level 5.
                                    withContext(Dispatchers.Main) {
                                        try {
                                            handleLoginResult(
                                                weakThis.get() ?: return@withContext,
                                                loginResp
                                            )
                                        } catch (e: Exception) {
                                            Logger.log(5, e)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                R.id.txt_header_create_password -> {
                    // onActivityResult acts on request code 333 only.
                    startActivityForResult(
                        Intent(
                            this,
                            CreatePasswordActivity::class.java
                        ), 333
                    )
                }

                R.id.txt_forget_password -> {
                    // No branch in onActivityResult handles code 35, so the result of the reset
                    // screen is ignored here.
                    startActivityForResult(
                        Intent(
                            this,
                            ResetPasswordActivity::class.java
                        ), 35
                    )
                }

                R.id.txt_back -> finish()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both RESULT_OK and request code 333 are needed before the user is refreshed and this
        // screen closes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 333) {
                UserManager.refreshUserInfoAndNotify()
                finish()
            }
        }
    }

    companion object {
        /**
         * Written as LAST_LOGIN_MEDIA after a successful login.
         */
        const val loginMode = 0
        fun setLoginButtonEnabled(
            binding: ActivityLoginAccountBinding?,
            enable: Boolean
        ) {
            binding?.let {
                val txtCommit = it.txtCommit
                // Alpha changes only when this boolean resource is false, giving 1.0 when enabled
                // and 0.3 when disabled; isEnabled is set in every case.
                if (!ResourceUtils.getBoolean(R.bool.pickup_list_item_usestatic_bg)) {
                    txtCommit.alpha = if (enable) 1.0f else 0.3f
                }
                txtCommit.isEnabled = enable
            }
        }

        /**
         * Releases the loading indicator first whatever the response. A null response does nothing
         * more. On success it saves the login mode, updates the user, sets RESULT_OK and finishes.
         * On failure it shows the response message in a toast and the screen stays open.
         */
        fun handleLoginResult(activity: LoginAccountActivity, accountResp: AccountResp?) {
            ResourceUtils.release(activity)
            accountResp?.let {
                if (it.isSuccess()) {
                    KeyValueStore.getStore("setting").putInt("LAST_LOGIN_MEDIA", loginMode)
                    val wasRefreshing = UserManager.isRefreshing
                    UserManager.updateUser(it.data)
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                } else {
                    com.tormelin.common.CommonUtils.showToast(it.message, 1)
                }
            }
        }
    }
}
