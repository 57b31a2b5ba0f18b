/*
 * The ANR checker's settings from the collector's server config: which clock measures time (0 the
 * time since boot, 1 the wall clock, other Matrix's clock) and how many equal main-thread stack
 * samples mean the main thread is blocked (3 when the config gives none).
 */
package com.cd.anr.checker.config

import com.tormelin.shennong.config.SnServerConfig

object CdConfig {
    @JvmStatic
    fun useCountTimeWay(): Int = SnServerConfig.getInt("countTimeWay")

    @JvmStatic
    fun stackSizeLimit(): Int = SnServerConfig.getInt("stackSizeLimit").takeIf { it > 0 } ?: 3
}
