/*
 * Turns incoming deep-link data into in-app navigation and reports the outcome. handleLinkData
 * moves work onto the main looper and resolves an AnalyticsResult. It passes that result to
 * openDeepLink, then uploads it with the detected URL and launch time. openDeepLink may switch the
 * stored language and runs the action URL through NdActionExecutor. The first success sets
 * deepLinkHandled, which makes every later call return false.
 */
package com.fenlevel.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.media3.exoplayer.video.h
import analytics.AppLinkData
import app.deeplink.AnalyticsResult
import app.deeplink.DeepLinkResolver
import app.dialog.ParamBuilder
import app.locale2.LocaleUtils
import app.view.cache.EventBus
import app.cache3.MainThread
import storage.kv.KeyValueStore
import upload.DeepLinkUploadCallback
import com.tormelin.extend.HttpUtils
import com.tormelin.frame.activity.FragmentWrapperActivity
import com.tormelin.libframe.R
import com.facebook.appevents.i
import com.facebook.appevents.cloudbridge.c_2
import com.fenlevel.ApplicationInit
import com.fenlevel.account.AdFlowController
import com.fenlevel.common.CommonUtils
import com.fenlevel.common.guide.GuideActivity
import com.fenlevel.video.VideoStatistics
import com.fenlevel.zone.ndaction.DelayedPlayerVideoRunnable
import com.fenlevel.zone.ndaction.NdActionExecutor
import com.fenlevel.zone.ndaction.ToForYouNdAction
import com.fenlevel.zone.ndaction.ToFrontPageNdAction
import com.fenlevel.zone.ndaction.ToSigninNdAction
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object DeepLinkHelper {

    val deepLinkQueue = AdFlowController(5)
    /**
     * The type names buildDeepLink matches explicitly; any other type, including null, is treated
     * like bookid.
     */
    val deepLinkTypes = arrayOf("bookid", "frontpage", "welfarecenter", "foryou")

    /**
     * Each factory result is forced non-null with !!, so a null from ToFrontPageNdAction,
     * ToSigninNdAction or ToForYouNdAction throws NullPointerException.
     */
    fun buildDeepLink(id: String, type: String?): String = when (type) {
        "bookid" -> ParamBuilder(3).apply { series = id }.build()
        "frontpage" -> ToFrontPageNdAction.create(id)!!
        "welfarecenter" -> ToSigninNdAction.create(id)!!
        "foryou" -> ToForYouNdAction.create(id)!!
        else -> ParamBuilder(3).apply { series = id }.build()
    }

    fun handleLinkData(linkData: AppLinkData?, activityRef: WeakReference<Activity>, launchTime: Long) {
        // A collected or finishing activity ends the call silently, before the thread check, so
        // nothing is posted for it.
        val activity = activityRef.get() ?: return
        if (activity.isFinishing) return
        if (!MainThread.looper.isCurrentThread) {
            // Off the main looper, the same three arguments are packed into h and posted to
            // MainHandler.handler, and this call does nothing more.
            EventBus.mainHandler.post(h(linkData, activityRef, launchTime, 3))
        } else {
            if (linkData == null) return
            val detectedUrl = DeepLinkHandler.selectLinkUrl(linkData, false)
            val result = DeepLinkResolver.resolveFromLinkData(linkData)
            // With preferPortrait false, the language switch in openDeepLink may run; source "1"
            // is what VideoStatistics receives.
            val opened = openDeepLink(activityRef, result, false, "1")
            val link2nd = detectedUrl
            // The upload runs whether or not the link opened; opened records that outcome, and it
            // is also false when an earlier link already set deepLinkHandled.
            if (!c_2.g(link2nd)) {
                val type = linkData.type
                val source = DeepLinkHandler.mapSdkToCode(type, false, false)
                DeepLinkHandler.uploadDeepLink(result, link2nd, type, launchTime, opened, DeepLinkUploadCallback(source))
            }
        }
    }

    fun launch1202Deeplink(activityRef: WeakReference<Activity>, firstLaunch: Boolean, coldLaunch: Boolean) {
        // The time is taken before the coroutine is dispatched, so queueing on Dispatchers.IO is
        // not counted in it.
        val launchTime = System.currentTimeMillis()
        HttpUtils.getGlobalScope().launch(
            Dispatchers.IO,
            block = DynamicLinkHandlerFor1202Deeplink1(firstLaunch, coldLaunch, activityRef, launchTime)
        )
    }

    fun openDeepLink(activityRef: WeakReference<Activity>, result: AnalyticsResult?, preferPortrait: Boolean, source: String?): Boolean {
        var success = false
        // Checks run in this order: a link already handled, a null result, then a missing activity
        // or i.v(activity) being true. Each returns false with no side effects.
        if (deepLinkHandled) return false
        if (result == null) return false
        val activity = activityRef.get()
        if (activity == null || i.isActivityDead(activity)) return false

        val activityId = result.id
        if (!c_2.g(activityId)) {
            if (ApplicationInit.retryCount < 2 && !preferPortrait) {
                val currentLang = ApplicationInit.langId
                // The last three characters of the id select the app language
                if (!TextUtils.isEmpty(activityId) && activityId!!.length >= 3) {
                    // Example: an 8-character id gives substring(5), which must equal a langCode
                    // exactly. The first matching language wins; no match leaves targetLangId at
                    // -1, and ids shorter than 3 are skipped.
                    val langCode = activityId.substring(activityId.length - 3)
                    var targetLangId = -1
                    for (lang in LocaleUtils.languages) {
                        if (lang.langCode == langCode) {
                            targetLangId = lang.langId
                            break
                        }
                    }
                    // The store is written only when the match differs from the saved LangId,
                    // which defaults to the current one. The id is then read back into
                    // ApplicationInit and need_change_language is raised.
                    if (targetLangId >= 0 && KeyValueStore.getStore("setting").getInt("LangId", currentLang) != targetLangId) {
                        KeyValueStore.getStore("setting").putInt("LangId", targetLangId)
                        ApplicationInit.langId = KeyValueStore.getStore("setting").getInt("LangId", ApplicationInit.langId)
                        KeyValueStore.getStore("setting").putBoolean("need_change_language", true)
                    }
                }
            }
        }

        val actionUrl = result.action
        if (!c_2.g(actionUrl)) {
            VideoStatistics.report(source, "")
            val executor = NdActionExecutor()
            executor.context = activity
            // success stays false when c_2.g(actionUrl) is true, so a language switch alone never
            // marks the link handled.
            success = executor.handleUrl(null, actionUrl, null, null)
        }

        if (success) {
            // Only a successful handleUrl sets the flag, so failed attempts leave later links free
            // to open.
            deepLinkHandled = true
        }
        return success
    }

    @JvmStatic
    fun findCurrentFragment(activity: Context): Fragment? = when (activity) {
        is MainActivity -> activity.tabHolder?.currentFragment
        is GuideActivity -> activity.currentFragment
        is FragmentWrapperActivity -> activity.supportFragmentManager.findFragmentById(R.id.fragment)
        else -> null
    }

    fun openMainPage(context: Context) {
        // The flag is written before either branch, so it is set even when MainActivity is only
        // being started.
        KeyValueStore.getStore("setting").putInt("auto_switch_fragment_main", 1)
        if (MainActivity.instance != null) {
            // With MainActivity alive, other activities are finished; the tab switch happens only
            // when context is that MainActivity itself.
            CommonUtils.finishNonMainActivities()
            if (context is MainActivity) {
                context.selectTab(1)
                i.applyPendingLanguageChange(context)
            }
        } else {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }

    var currentNdAction: DelayedPlayerVideoRunnable? = null
    @Volatile
    var deepLinkHandled = false
    var linkBlocked = false
}
