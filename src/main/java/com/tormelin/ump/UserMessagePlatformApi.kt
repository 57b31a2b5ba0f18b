/*
 * The user-consent platform (GDPR messages before ads): found through ServiceLoader, else the
 * no-op NoOpUserMessagePlatformApi.
 */
package com.tormelin.ump

import android.app.Activity
import android.content.Context
import consent.ActionListener
import consent.UserMessagePlatformListener

interface UserMessagePlatformApi {
    fun init(context: Context)

    fun debug(isDebug: Boolean, testDevices: List<String>)

    fun reset()

    fun canRequestAds(): Boolean

    fun getGDPRResult(): Boolean

    fun requestConsentInfoUpdate(act: Activity, userMessagePlatformListener: UserMessagePlatformListener)

    fun showUserMessagePlatFormDialog(act: Activity, actionListener: ActionListener)

    fun setNeedShowByCd(show: Boolean)

    fun needShowByCd(): Boolean
}
