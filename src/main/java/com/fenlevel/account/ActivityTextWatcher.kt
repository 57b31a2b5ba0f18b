package com.fenlevel.account

import android.text.Editable
import android.text.TextWatcher
import java.lang.ref.WeakReference

/**
 * Text watcher of the create-password screen. Kind 3 (both password fields) validates the
 * passwords; kind 2 (the email field) enables the save button while the email has text.
 */
class ActivityTextWatcher(private val kind: Int, private val ref: WeakReference<CreatePasswordActivity>) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val activity = ref.get() ?: return
        when (kind) {
            3 -> activity.validatePasswords()
            2 -> {
                val save = activity.bindingHolder?.binding?.c ?: return
                val hasText = !s.isNullOrEmpty()
                save.isEnabled = hasText
                save.alpha = if (hasText) 1f else 0.4f
            }
        }
    }
}
