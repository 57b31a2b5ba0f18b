/*
 * Pairs a sign-in welfare entry with an integer type tag.
 */
package com.fenlevel.welfare

import com.fenlevel.network.data.SignInWelfareVO

data class WelfareSignData(
    val type: Int,
    val data: SignInWelfareVO
)
