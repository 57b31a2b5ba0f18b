/*
 * The code of the ad set-up in force, read when the ads are downgraded.
 */
package com.cd.ads

object AdCodeConfig {
    @JvmField
    var code: Int = 0
}
