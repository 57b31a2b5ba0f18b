/*
 * Lets the signed-in user set a password and then an email for the account. bindViews finds the
 * required child views, builds the binding, wires click and text listeners, and stores a
 * PasswordBindingHolder as the root view's tag under R.id.vg_content. onContentCreate reads that
 * tag back into bindingHolder, which every later method needs. Text edits drive validatePasswords,
 * the OK button submits the new password once both entries match, and the save button submits the
 * email. When the user is official, or request 12 comes back OK, the screen returns RESULT_OK to
 * its caller and finishes.
 */
package com.fenlevel.account

import com.fenlevel.R
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import app.util.CommonUtils
import com.tormelin.widgets.CDNavigationBar
import com.tormelin.widgets.SpaceView
import com.fenlevel.BaseActivity2
import com.fenlevel.databinding.ActivityCreatePasswordBinding
import com.fenlevel.user.UserManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.startup.ResourceUtils
import app.startup.StringFormat
import java.lang.ref.WeakReference

class CreatePasswordActivity : BaseActivity2(), View.OnClickListener {
    /**
     * Null until onContentCreate finds the holder tag; onClick, refreshAccountState and
     * validatePasswords all return early while it is null.
     */
    var bindingHolder: PasswordBindingHolder? = null

    companion object {
        const val INITIAL_VALUE = 0
    }

    // 实现View.OnClickListene接口
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Every way out of this method reports the click to the tracking helper, so each early
        // return calls trackViewOnClick before leaving.
        val holder = bindingHolder
        if (holder == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        val binding = holder.binding
        val viewID = v.id
        // When this check on the view id with 800 returns false, the click is only tracked and no
        // field or button action runs.
        if (!com.facebook.appevents.i.tryAcquire(viewID, 800)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        val edPassword = binding.e
        when (viewID) {
            // Each clear icon empties one field; the emptied text reaches the text watchers like
            // any other edit, so button state and icons update too.
            R.id.iv_clear1 -> edPassword.setText("")

            R.id.iv_clear2 -> binding.f.setText("")

            R.id.iv_clear3 -> binding.g.setText("")

            R.id.btOK -> {
                val newPwd = binding.f.text.toString()
                val confirmNewPwd = binding.g.text.toString()
                // A mismatch shows a toast and moves focus to field g, which holds the repeated
                // entry, so the user can retype it; for example "abc123" against "abc124" is never
                // submitted.
                if (newPwd != confirmNewPwd) {
                    com.tormelin.common.CommonUtils.showShortToast(R.string.not_Consistent)
                    binding.g.requestFocus()
                } else {
                    // With no current user the matched password is dropped silently; otherwise the
                    // task gets the user's id and the new password.
                    val user = UserManager.currentUser
                    user?.let { u ->
                        val uid = u.id
                        executeAsyncWork(PasswordSubmitTask(this@CreatePasswordActivity, uid, newPwd), true)
                    }
                }
            }

            R.id.btSave -> {
                val email = edPassword.text.toString()
                // The text of e is submitted only when this check returns false; otherwise the tap
                // does nothing beyond tracking.
                if (!com.facebook.appevents.cloudbridge.c_2.g(email)) {
                    executeAsyncWork(PasswordSubmitTask(this@CreatePasswordActivity, email), true)
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_create_password)
    }

    /**
     * Only request code 12 returning RESULT_OK is handled; any other result leaves this screen
     * open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 用户修改成功，关闭此页面
        if (resultCode == RESULT_OK && requestCode == 12) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onContentCreate(view: View) {
        // The tag is the PasswordBindingHolder stored by bindViews; anything else means the views
        // were not bound, and the screen is finished.
        val binding = view.getTag(R.id.vg_content)
        if (binding is PasswordBindingHolder) {
            bindingHolder = binding
        } else {
            finish()
        }
        // Run once here so the OK button state and clear icons match whatever the fields hold at
        // the start.
        validatePasswords()
        // Nothing beyond validation happens without a current user. Users who already have a
        // password go on to the email step; others get the keyboard on field f, the new-password
        // entry.
        UserManager.currentUser?.let { user ->

            EmailSuggestHelper.bindSuggestions(bindingHolder?.binding?.e)

            if (user.hasPwd) {
                // 已设置密码的用户
                refreshAccountState()
            } else {
                showKeyboard(bindingHolder?.binding?.f)
            }
        }
    }

    fun refreshAccountState() {
        val currentUser = UserManager.currentUser
        // An official account needs neither step, so the screen reports RESULT_OK and closes at
        // once.
        if (currentUser?.isOfficial == true) {
            setResult(RESULT_OK)
            finish()
            return
        }
        val holder = bindingHolder ?: return
        val binding = holder.binding
        // Hides l and h and shows k to switch the visible step, then puts the keyboard on e, the
        // field whose text btSave submits.
        CommonUtils.setViewVisible(binding.l, false)
        CommonUtils.setViewVisible(binding.k, true)
        CommonUtils.setViewVisible(binding.h, false)
        showKeyboard(bindingHolder?.binding?.e)
    }

    fun validatePasswords() {
        val holder = bindingHolder ?: return
        val binding = holder.binding

        val newPwd = binding.f.text.toString()
        val confirmNewPwd = binding.g.text.toString()

        val hasPassword = newPwd.isNotEmpty()
        val hasConfirm = confirmNewPwd.isNotEmpty()
        // Both entries must be 6 to 12 characters inclusive: lengths 6 and 12 pass, while 5 or 13
        // in either field disables the button. Whether the two entries match is not checked here;
        // onClick checks that.
        val isValid = newPwd.length in 6..12 && confirmNewPwd.length in 6..12

        binding.b.apply {
            isEnabled = isValid
            // Dimmed to 0.4 while disabled, the same alpha bindViews gives btOK before the first
            // validation.
            alpha = if (isValid) 1f else 0.4f
        }

        // Each clear icon shows only while its field has text, whatever the length rule says.
        CommonUtils.setViewVisible(binding.i, hasPassword)
        CommonUtils.setViewVisible(binding.j, hasConfirm)
    }

    override fun bindViews(view: View?) {
        if (view == null) {
            return
        }
        // 逐个查找必需的子View，缺少时按资源名报错
        var missingId = R.id.btOK
        // The do/while(false) loop is a block that can be left with break: each failed lookup
        // breaks out with missingId still holding the id that was not found, and only a complete
        // set reaches the return.
        do {
            val btOK = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break
            missingId = R.id.btSave
            val btSave = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break
            missingId = R.id.siv1
            // Some lookups only confirm that a view exists; their results are not passed into the
            // binding.
            ViewBindings.findChildViewById<SpaceView>(view, missingId) ?: break
            missingId = R.id.siv2
            ViewBindings.findChildViewById<SpaceView>(view, missingId) ?: break
            missingId = R.id.siv3
            ViewBindings.findChildViewById<SpaceView>(view, missingId) ?: break
            missingId = R.id.ll3
            ViewBindings.findChildViewById<Group>(view, missingId) ?: break
            missingId = R.id.tv_email
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: break
            missingId = R.id.tvTitle
            val tvTitle = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break
            missingId = R.id.tv_tips
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: break
            missingId = 2131296936
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: break
            missingId = 2131296965
            val etEmail = ViewBindings.findChildViewById<AutoCompleteTextView>(view, missingId) ?: break
            missingId = 2131296967
            val etPassword = ViewBindings.findChildViewById<EditText>(view, missingId) ?: break
            missingId = 2131296968
            val etConfirm = ViewBindings.findChildViewById<EditText>(view, missingId) ?: break
            missingId = 2131296990
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: break
            missingId = R.id.iv_clear1
            val ivClear1 = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: break
            missingId = 2131296994
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: break
            missingId = 2131296995
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: break
            missingId = R.id.iv_clear2
            val ivClear2 = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: break
            missingId = R.id.iv_clear3
            val ivClear3 = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: break
            missingId = R.id.the_title
            ViewBindings.findChildViewById<CDNavigationBar>(view, missingId) ?: break
            missingId = R.id.ll1
            val lyEmail = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: break
            missingId = R.id.ll2
            val lyPassWord = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: break
            missingId = R.id.tv_showEmail
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: break
            missingId = R.id.tv_des
            val tvDes = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break

            // Only the views passed here can be reached through the binding later.
            val binding = ActivityCreatePasswordBinding(view as ConstraintLayout, btOK, btSave, tvTitle, etEmail, etPassword, etConfirm, ivClear1, ivClear2, ivClear3, lyEmail, lyPassWord, tvDes)
            ivClear2.setOnClickListener(this)
            ivClear3.setOnClickListener(this)

            val curUser = UserManager.currentUser
            tvDes.text = StringFormat.formatSafe(ResourceUtils.getStringRes(R.string.des_tips), null, curUser?.account ?: "")

            btOK.alpha = 0.4f
            // Text watchers get the activity through a WeakReference, so they do not keep it
            // reachable on their own.
            val handler = WeakReference(this)
            btOK.setOnClickListener(this)

            // One watcher instance, built with 3, is shared by both password fields; the email
            // field gets its own, built with 2.
            val textWatcher = ActivityTextWatcher(3, handler)
            etPassword.addTextChangedListener(textWatcher)
            etConfirm.addTextChangedListener(textWatcher)
            etEmail.addTextChangedListener(ActivityTextWatcher(2, handler))

            ivClear1.setOnClickListener(this)
            btSave.setOnClickListener(this)
            // Storing the holder as the tag is how onContentCreate later gets the binding; without
            // it that method finishes the screen.
            view.setTag(R.id.vg_content, PasswordBindingHolder(binding))
            return
        } while (false)
        // Reached only through a break, so missingId names the first absent view in the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
