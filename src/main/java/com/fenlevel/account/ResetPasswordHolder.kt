/*
 * Wraps the reset password screen's binding; toString labels it ActivityHolder.
 */
package com.fenlevel.account

import com.fenlevel.databinding.ActivityResetPasswordBinding

/**
 * 重置密码管理
 */
internal data class ResetPasswordHolder(val layout: ActivityResetPasswordBinding) {
    override fun toString(): String = "ActivityHolder(layout=$layout)"
}
