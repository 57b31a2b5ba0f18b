/*
 * Wraps an ActivityUserEditNameBinding in one value; toString labels it ActivityHolder.
 */
package com.fenlevel.account

import com.fenlevel.databinding.ActivityUserEditNameBinding

data class UserEditNameHolder(
        val layout: ActivityUserEditNameBinding
) {
    override fun toString(): String = "ActivityHolder(layout=$layout)"
}
