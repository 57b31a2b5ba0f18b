package com.fenlevel.account

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.tormelin.common.SmartBarUtils
import com.tormelin.common.ToastUtils
import com.fenlevel.BaseActivity2
import com.fenlevel.R

/**
 * The in-app customer service page, shown when the account has no service page of its own: the
 * note on how to reach the team, its email address, and a button that copies the address.
 */
class ContactUsActivity : BaseActivity2() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val padding = resources.getDimensionPixelSize(R.dimen.dp_16)
        val page = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        page.setPadding(padding, SmartBarUtils.getNavigationBarPaddingTop(this) + padding, padding, padding)
        val email = getString(R.string.feed_back_Email_new)
        for (text in listOf(getString(R.string.contact_us), getString(R.string.contact_us_note), email)) {
            page.addView(TextView(this).apply {
                this.text = text
                setPadding(0, 0, 0, padding)
            })
        }
        page.addView(TextView(this).apply {
            text = getString(R.string.copy_email)
            setPadding(0, padding, 0, padding)
            setOnClickListener {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("email", email))
                ToastUtils.showToast(email, 0)
            }
        })
        setContentView(page)
    }
}
