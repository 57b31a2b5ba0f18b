/*
 * Wraps the personal edit screen's binding; toString labels it ActivityHolder.
 */
package com.fenlevel.account

import com.fenlevel.databinding.ActivityPersonalEditBinding

/**
 * 个人信息编辑管理
 */
internal data class PersonalEditHolder(val layout: ActivityPersonalEditBinding) {
    override fun toString(): String = "ActivityHolder(layout=$layout)"
}
