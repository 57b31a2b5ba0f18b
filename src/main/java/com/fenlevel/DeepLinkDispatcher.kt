/*
 * Routes incoming attribution deep links by SDK type. AppsFlyer links are resolved locally into an
 * AdRequestRecord, queued in pendingLinks and flushed at once. Google and Facebook links are
 * handed to a DeepLinkPreUploader on TaskRunner, and links of any other type are dropped.
 * flushPending drains the queue only after targetHolder is set, so records queued before that wait
 * until flushPending is called again.
 */
package com.fenlevel

import analytics.AppLinkData
import com.tormelin.advertise.AdSdkType
import com.tormelin.frame.kotlin.TaskRunner
import com.fenlevel.home.DeepLinkHandler
import com.fenlevel.home.DeepLinkHelper
import com.fenlevel.home.DeepLinkTarget
import app.deeplink.DeepLinkResolver
import upload.DeepLinkUploadCallback

object DeepLinkDispatcher {
    @JvmField
    val pendingLinks: ArrayList<AdRequestRecord> = ArrayList()
    @JvmField
    var targetHolder: DeepLinkTarget? = null

    @JvmStatic
    fun dispatch(appLinkData: AppLinkData?, elapsedSeconds: Float) {
        if (appLinkData == null) {
            return
        }
        if (appLinkData.type == AdSdkType.APPSFLYER.ordinal) {
            val record = AdRequestRecord()
            record.adResult = appLinkData
            record.adConfig = DeepLinkResolver.resolveFromLinkData(appLinkData)
            record.resultCode = DeepLinkHandler.mapSdkToCode(appLinkData.type, true, false)
            record.elapsedSeconds = elapsedSeconds
            pendingLinks.add(record)
            flushPending()
        } else {
            val record = AdRequestRecord()
            record.adResult = appLinkData
            record.elapsedSeconds = elapsedSeconds
            // sdkType is the code sent to the server, and source becomes the record's resultCode
            // after the upload: Google gives 3 and 4, Facebook gives 10 and 11.
            var sdkType = 0
            var source = 0
            when (appLinkData.type) {
                AdSdkType.GOOGLE.ordinal -> {
                    sdkType = 3
                    source = 4
                }
                AdSdkType.FACEBOOK.ordinal -> {
                    sdkType = 10
                    source = 11
                }
                else -> return
            }
            // This record is not queued; DeepLinkPreUploader fills it in when it runs.
            TaskRunner.execute(null, DeepLinkPreUploader(appLinkData, sdkType, record.elapsedSeconds, record, source))
        }
    }

    fun flushPending() {
        if (targetHolder == null) {
            return
        }
        val iterator = pendingLinks.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            // Each record is removed before it is handled, so it is dropped even when the activity
            // check fails or the activity is gone.
            iterator.remove()
            val deeplinkTarget = targetHolder!!
            val activityRef = deeplinkTarget.activityRef
            if (!com.facebook.appevents.i.isActivityDead(activityRef.get())) {
                val activity = activityRef.get()
                if (activity != null) {
                    val adConfig = next.adConfig
                    val appLinkData: AppLinkData = next.adResult
                    val resultCode = next.resultCode
                    // The string returned by openDeepLink goes to the upload together with the
                    // target's timeoutMillis, and the record's resultCode goes to the callback.
                    val str = DeepLinkHelper.openDeepLink(activityRef, adConfig, false, "")
                    DeepLinkHandler.uploadDeepLink(adConfig, DeepLinkHandler.selectLinkUrl(appLinkData, true), appLinkData.type, deeplinkTarget.timeoutMillis, str, DeepLinkUploadCallback(resultCode))
                }
            }
        }
    }
}
