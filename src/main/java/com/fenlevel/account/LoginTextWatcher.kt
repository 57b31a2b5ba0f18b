package com.fenlevel.account

import android.text.Editable
import android.text.TextWatcher
import java.lang.ref.WeakReference

/**
 * Text watcher of the email login screen's user-name (kind 5) and password (kind 4) fields: the
 * login button is enabled once both hold text.
 */
class LoginTextWatcher(private val kind: Int, private val ref: WeakReference<LoginAccountActivity>) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val binding = ref.get()?.holder?.binding ?: return
        val other = if (kind == 5) binding.edtPassword.text else binding.edtUserName.text
        LoginAccountActivity.setLoginButtonEnabled(binding, !s.isNullOrEmpty() && !other.isNullOrEmpty())
    }
}
