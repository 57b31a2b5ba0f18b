/*
 * The collector's set-up under the names its parts use for it.
 */
package com.tormelin.shennong

object AppContainer {
    @JvmField
    val infoHolder: AppInfoHolder = ShenNong.config

    @JvmField
    val appInfoHolder: AppInfoHolder = ShenNong.config

    @JvmField
    val appInfo: AppInfoHolder = ShenNong.config

    @JvmField
    val client: AppInfoHolder = ShenNong.config

    @JvmField
    val instance: AppInfoHolder = ShenNong.config
}
