/*
 * Wraps sign-in data with its index and before/today flags.
 */
package com.fenlevel.welfare

data class WelfareSignWrapper(
    val welfareSignData: WelfareSignData,
    val currentIndex: Int,
    val isBefore: Boolean,
    val isToday: Boolean,
)
