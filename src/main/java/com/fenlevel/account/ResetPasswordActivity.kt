package com.fenlevel.account

import android.os.Bundle
import android.view.View
import app.callback.DispatchHandler
import com.fenlevel.BaseActivity2
import com.fenlevel.R
import com.fenlevel.databinding.ActivityResetPasswordBinding

/**
 * Forgot password: the user types the account's email and a reset mail is sent to it
 * (DispatchHandler's reset-mail task); once it is sent, the button closes the screen.
 */
class ResetPasswordActivity : BaseActivity2(), View.OnClickListener {
    internal var viewHolder: ResetPasswordHolder? = null
    var resetEmailSent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_reset_password)
    }

    override fun bindViews(view: View?) {
        view ?: return
        val binding = ActivityResetPasswordBinding.bind(view)
        binding.submitButton.setOnClickListener(this)
        viewHolder = ResetPasswordHolder(binding)
    }

    override fun onClick(v: View) {
        if (resetEmailSent) {
            setResult(RESULT_OK)
            finish()
            return
        }
        val email = viewHolder?.layout?.emailInput?.text?.toString()?.trim()
        if (email.isNullOrEmpty()) return
        runTask(DispatchHandler(RESET_MAIL_TASK, this, email), true)
    }

    private companion object {
        /** A DispatchHandler kind that none of its other tasks uses: the reset-mail request. */
        const val RESET_MAIL_TASK = 23
    }
}
