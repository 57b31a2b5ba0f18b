/*
 * The ANR checker's preferences (the collector's): flush writes what is pending to disk now.
 */
package com.cd.anr.checker.util

import com.tormelin.shennong.config.SnServerConfig

object SpUtils {
    @JvmStatic
    fun flush() {
        SnServerConfig.mSharedPreferences?.edit()?.commit()
    }
}
