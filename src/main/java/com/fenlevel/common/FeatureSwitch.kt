package com.fenlevel.common

/**
 * The settings screen's notification switch. Only the system may turn an app's notifications on:
 * enable opens the app's notification settings.
 */
object FeatureSwitch {
    fun enable() = CommonUtils.openNotificationSettings()
}
