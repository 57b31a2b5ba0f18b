package com.fenlevel.account

import com.fenlevel.databinding.ActivityLoginAccountBinding

/**
 * Holds the view binding of the email login screen on its root view's tag.
 */
class LoginViewHolder(val binding: ActivityLoginAccountBinding)
