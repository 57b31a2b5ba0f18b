package com.tormelin.analytics.google

import analytics.AppLinkCallback
import analytics.AppLinkData
import com.android.installreferrer.api.InstallReferrerClient

/**
 * The Play install referrer side of the analytics: once the referrer client is connected, the
 * referrer goes to [callback] as install link data, and the connection is ended.
 */
class GoogleAnalyticsImpl(@JvmField val callback: AppLinkCallback) {
    companion object {
        @JvmStatic
        fun handleReferrer(target: GoogleAnalyticsImpl, client: InstallReferrerClient, responseCode: Int) {
            if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) return
            val details = try {
                client.installReferrer
            } catch (_: Exception) {
                null
            } finally {
                client.endConnection()
            }
            val referrer = details?.installReferrer
            if (referrer.isNullOrEmpty()) return
            target.callback.onInstall(AppLinkData().apply {
                link = referrer
                source = referrer
                installReferrer = referrer
                referrerDetail = details.toString()
            })
        }

        /** StartupTask's name for the same answer, run off the main thread. */
        @JvmStatic
        fun onReferrerReady(target: GoogleAnalyticsImpl, client: InstallReferrerClient, responseCode: Int) =
            handleReferrer(target, client, responseCode)
    }
}
