package com.fenlevel.account

import com.fenlevel.databinding.ActivityCreatePasswordBinding

/**
 * Holds the view binding of the create-password screen on its content view's tag.
 */
class PasswordBindingHolder(val binding: ActivityCreatePasswordBinding)
