/*
 * The collector (performance and alive reports): its one set-up, which the app fills at start.
 */
package com.tormelin.shennong

object ShenNong {
    @JvmField
    val config = AppInfoHolder()
}
