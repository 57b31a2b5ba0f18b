/*
 * Pairs the sign-in screen's binding with its SignChoiceAdapter; toString prints both under
 * ActivityHolder.
 */
package com.fenlevel.account

import com.fenlevel.databinding.ActivitySignInBinding

/**
 * 用途:登录加载器
 */
internal data class SignInHolder(
    val layout: ActivitySignInBinding,
    val signChoiceAdapter: SignChoiceAdapter
) {
    override fun toString(): String = "ActivityHolder(layout=$layout, signChoiceAdapter=$signChoiceAdapter)"
}
