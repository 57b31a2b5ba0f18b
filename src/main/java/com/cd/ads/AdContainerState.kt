/*
 * The ads canary's switch, read once the collector's server config is loaded.
 */
package com.cd.ads

object AdContainerState {
    @JvmField
    var flag: Boolean = false
}
