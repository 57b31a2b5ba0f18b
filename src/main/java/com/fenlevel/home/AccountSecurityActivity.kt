package com.fenlevel.home

import android.os.Bundle
import android.view.View
import app.dispatch4.TaggedHandler
import com.fenlevel.BaseActivity2
import com.fenlevel.R
import com.fenlevel.dialog.DialogOptions
import com.fenlevel.dialog.ToastClickListener
import com.fenlevel.dialog.ToastDialog

/**
 * The account security screen that the settings open for a bound (official) account; from here
 * the account is deleted. The delete entry asks first; on confirm the log-off request runs
 * (TaggedHandler's confirm starts TaskDispatcher kind 17), and a successful answer signs the user
 * out and closes the screen.
 */
class AccountSecurityActivity : BaseActivity2(), View.OnClickListener {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentLayout(R.layout.activity_account_security)
    }

    override fun bindViews(view: View?) {
        if (view == null) return
        view.findViewById<View>(R.id.back).setOnClickListener(this)
        view.findViewById<View>(R.id.titleDeleteAccount).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back -> finish()

            R.id.titleDeleteAccount -> {
                val options = DialogOptions(0, R.string.delete_account_tip, R.string.cancel, R.string.delete_account)
                options.isWarning = true
                val confirm = TaggedHandler(this, 17)
                ToastDialog.show(this, object : ToastClickListener {
                    override fun onSettingsClick() = confirm.onConfirm()
                }, options)
            }
        }
    }
}
