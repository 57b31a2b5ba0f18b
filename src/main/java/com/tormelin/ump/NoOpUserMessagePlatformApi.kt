/*
 * Implements UserMessagePlatformApi with empty bodies: init, debug, reset, consent update and
 * dialog calls return at once, and each Boolean query returns false.
 */
package com.tormelin.ump

import android.app.Activity
import android.content.Context
import consent.ActionListener
import consent.UserMessagePlatformListener

class NoOpUserMessagePlatformApi():UserMessagePlatformApi {
    override fun init(context: Context) {
    }

    override fun debug(isDebug: Boolean, testDevices: List<String>) {
    }

    override fun reset() {
    }

    override fun canRequestAds(): Boolean {
        return false
    }

    override fun getGDPRResult(): Boolean {
        return false
    }

    /**
     * The listener is never called here, so a caller waiting for a consent callback will not get
     * one.
     */
    override fun requestConsentInfoUpdate(act: Activity, userMessagePlatformListener: UserMessagePlatformListener) {
    }

    override fun showUserMessagePlatFormDialog(
        act: Activity,
        actionListener: ActionListener
    ) {
    }

    override fun setNeedShowByCd(show: Boolean) {
    }

    override fun needShowByCd(): Boolean {
        return false
    }

}
