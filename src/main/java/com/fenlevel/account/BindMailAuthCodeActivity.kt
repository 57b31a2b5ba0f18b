/*
 * Shows the screen where a user enters a code mailed to the address passed in the "mail" extra,
 * requests that code as soon as the content is ready, and submits or resends it on click.
 * bindViews builds the view binding and stores a BindingHolder as a tag on the root view.
 * onContentCreate reads that tag back into the holder field, which every other method needs before
 * it does anything. Sending and confirming both go through executeAsyncWork with a
 * MailAuthCodeTask.
 */
package com.fenlevel.account

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import com.tormelin.common.CommonUtils
import com.facebook.appevents.cloudbridge.c_2
import com.facebook.appevents.i
import com.fenlevel.BaseActivity2
import com.fenlevel.R
import com.fenlevel.databinding.ActivityGetMailAuthBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.startup.ResourceUtils
import app.startup.StringFormat
import java.lang.ref.WeakReference

class BindMailAuthCodeActivity : BaseActivity2(), View.OnClickListener {
    /**
     * Filled from the "mail" extra in onCreate and may be null; sendAuthCode and the confirm click
     * then return without starting a task.
     */
    @JvmField
    var mailAddress: String? = ""

    /**
     * Set only in onContentCreate from the root view's tag; until then every method here returns
     * early.
     */
    @JvmField
    var holder: BindingHolder? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * The state follows whether the text of c is empty, so the 0.4 alpha set in bindViews is kept
     * until the first character is typed.
     */
    fun updateButtonState() {
        val holder = holder ?: return
        val binding = holder.binding
        val authCode = binding?.c ?: return
        val enabled = authCode.text.isNotEmpty()

        binding.b.isEnabled = enabled
        binding.b.alpha = if (enabled) {
            1f
        } else {
            0.4f
        }
    }

    fun sendAuthCode() {
        val holder = holder ?: return
        // A count of 4 or more shows the limit toast and starts no task; a count of 3 still sends.
        if (holder.count > 3) {
            CommonUtils.showToast(
                ResourceUtils.getStringRes(R.string.num_32_breach_limit_pls_try_again),
                Toast.LENGTH_LONG
            )
            return
        }
        // The trailing 0 separates this send request from the confirm request in onClick, which
        // passes 1.
        executeAsyncWork(MailAuthCodeTask(this, mailAddress ?: return, holder, 0), true)
    }

    fun updateCountDownText(sec: Int) {
        // Only 0 restores the resend text and active colour and enables the view; any other value,
        // such as 42, shows "42s" in the secondary colour and stays disabled.
        val isEnable = sec == 0
        val holder = holder ?: return
        val binding = holder.binding ?: return
        val node = binding.d ?: return
        node.text = if (isEnable) {
            ResourceUtils.getStringRes(R.string.num_30_re_get_auth_code)
        } else {
            "${sec}s"
        }

        node.setTextColor(
            if (isEnable) {
                ResourceUtils.getColorRes(R.color.fg_activate)
            } else {
                ResourceUtils.getColorRes(R.color.fg_secondary)
            }
        )
        node.isEnabled = isEnable
    }

    // Ticks once a second, showing 59 down to 0 on the resend button
    fun startCountDown() {
        lifecycleScope.launch {
            // The coroutine runs in lifecycleScope, so the remaining ticks are cancelled with the
            // activity's lifecycle.
            for (sec in 60 downTo 1) {
                delay(1000)
                withContext(Dispatchers.Main) {
                    updateCountDownText(sec - 1)
                }
            }
        }
    }

    override fun onContentCreate(rootView: View) {
        // bindViews put this tag on the root view; without a BindingHolder there, the activity
        // finishes.
        val holder = rootView.getTag(R.id.bind_email_holder)

        if (holder is BindingHolder) {
            this.holder = holder
        } else {
            finish()
        }

        updateButtonState()

        // A code is requested right away, so the user never has to press resend for the first
        // mail.
        sendAuthCode()
    }

    override fun bindViews(itemView: View?) {
        val itemView: View = itemView ?: return
        val binding = ActivityGetMailAuthBinding.bind(itemView)
        binding.d.setOnClickListener(this)
        binding.b.alpha = 0.4f
        binding.e.text = StringFormat.format(
            ResourceUtils.getStringRes(R.string.num_31_auth_code_had_send_to),
            null,
            mailAddress
        )

        // The text listener holds only a weak reference, so it does not keep the activity strongly
        // reachable.
        val weakSelf = WeakReference(this)

        binding.b.setOnClickListener(this)

        binding.c.addTextChangedListener(afterTextChanged = { s ->
            weakSelf.get()?.updateButtonState()
        })

        // The holder rides on the view's tag because onContentCreate reads it from there.
        itemView.setTag(R.id.bind_email_holder, BindingHolder(binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setContentLayout, because bindViews formats mailAddress into text
        // e.
        this.mailAddress = intent.getStringExtra("mail")
        setContentLayout(R.layout.activity_get_mail_auth)
    }

    override fun onClick(v: View) {
        val holder = holder ?: return

        // This check runs before the id dispatch, so clicks on both confirm and resend pass
        // through it.
        if (!i.tryAcquire(v.id, 800)) return
        when (v.id) {
            R.id.btn_confirm -> {
                val authCode = holder.binding.c.text.toString()
                if (c_2.g(authCode)) return
                executeAsyncWork(MailAuthCodeTask(this, mailAddress ?: return, authCode, 1), true)
            }
            R.id.btn_resend -> {
                sendAuthCode()
            }
        }
    }

}
