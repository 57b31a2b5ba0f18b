package com.fenlevel.account

import com.fenlevel.databinding.ActivityGetMailAuthBinding

/**
 * Holds the view binding of the bind-mail auth-code screen on its root view's tag.
 */
class BindingHolder(val binding: ActivityGetMailAuthBinding) {
    /** Auth codes mailed so far; the screen refuses to send past 3. */
    var count = 0
}
