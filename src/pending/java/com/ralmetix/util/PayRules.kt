/*
 * Which pay channels keep the largest amount paid (PayActivity saves it as save_pay_info), and
 * the amount kept. No channel is named, so none keeps one.
 */
package com.ralmetix.util

object PayRules {
    @JvmField
    val allowedChannels: Array<Int> = arrayOf()

    @JvmField
    val excludedChannels: Array<Int> = arrayOf()

    @JvmField
    var cachedMoney: Double = 0.0
}
