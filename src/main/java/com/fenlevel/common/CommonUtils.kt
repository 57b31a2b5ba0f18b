/*
 * Gathers helpers used across screens, grouped around three concerns. The first is list layout:
 * flow managers that mirror alignment for right-to-left languages, tag rows for TagAdapter and
 * duration text. The second is notifications: checking, opening settings and requesting the
 * runtime permission. The third is housekeeping, such as closing secondary activities, reporting
 * episodes without media and trimming quotes. The only shared state is the cached layout
 * direction, and contexts come from ApplicationInit.appContext or EventBus.context rather than
 * from callers.
 */
package com.fenlevel.common

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import analytics.Logger
import androidx.core.app.NotificationManagerCompat
import app.message.PermissionCallback
import app.view.cache.ActivityStack
import app.view.cache.EventBus
import com.fenlevel.ApplicationInit
import com.fenlevel.home.MainActivity
import com.fenlevel.network.data.EpisVO
import com.fenlevel.network.data.SeriesVO
import com.fenlevel.user.UserManager
import com.xiaofeng.flowlayoutmanager.Alignment
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager
import permission.PendingAction as PermissionResultCallback
import java.util.Locale

object CommonUtils {
    val sortKeys = intArrayOf(
        6, 5, 7, 11, 4
    )

    fun finishNonMainActivities() {
        // The stack size and each activity are read again from ActivityStack on every step. Every
        // non-null activity that is not a MainActivity is asked to finish.
        for (i in 0 until ActivityStack.getStack().size) {
            val activity: Activity? = ActivityStack.getStack().getActivity(i)
            if (activity !is MainActivity && activity != null) {
                activity.finish()
            }
        }
    }
    val quoteChars = arrayOf("'", "\"")


    fun createFlowLayoutManager(
        direction: Int, alignment: Alignment?,
    ): FlowLayoutManager {
        var alignment = alignment
        val layoutManager: FlowLayoutManager = FlowLayoutManager(direction)
        val context = EventBus.context
        // Without an EventBus context, the direction is taken as 0, which is left-to-right, and
        // nothing is cached.
        val layoutDirection: Int = if (context == null) {
            0
        } else {
            // the layout direction is read once and then cached
            if (com.facebook.appevents.g_2.cachedState == -1) {
                com.facebook.appevents.g_2.cachedState = context.resources.configuration.layoutDirection
            }
            com.facebook.appevents.g_2.cachedState
        }
        // Only LEFT and RIGHT are swapped. Other alignments, and null, pass through unchanged.
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            // RTL
            alignment = when (alignment) {
                Alignment.LEFT -> Alignment.RIGHT
                Alignment.RIGHT -> Alignment.LEFT
                else -> alignment
            }
        }
        layoutManager.setAlignment(alignment)
        return layoutManager
    }

    /**
     * The URL in its normal form (NdAction, before it resolves a relative one): the platform's
     * scheme normalization (a lower-case scheme); nothing else shows what more it does.
     */
    @JvmStatic
    fun normalizeUrl(url: String): String = Uri.parse(url).normalizeScheme().toString()

    /**
     * 将时间转换为   00:00 格式
     */
    fun formatDuration(seconds: Int): String {
        // Minutes are not folded into hours: 125 gives "02:05" and 3600 gives "60:00".
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        return String.format(Locale.ENGLISH, "%02d:%02d", minutes, remainingSeconds)
    }

    fun buildTagItems(seriesVO: SeriesVO): MutableList<TagItem> {
        // Type entries become type-0 items in their list order. A non-empty label becomes a type-1
        // item placed first, so two types plus a label give [label, type1, type2].
        return seriesVO.typeItemVOList.map {
            TagItem(0, it, null)
        }.toMutableList().apply {
            val labelVO = seriesVO.labelVO
            if (labelVO != null && labelVO.label.isNotEmpty()){
                add(0, TagItem(1,null, seriesVO.labelVO))
            }
        }
    }

    fun isNotificationEnabled(): Boolean {
        // 使用 NotificationManagerCompat 来兼容不同版本的 Android
        val notificationManager = NotificationManagerCompat.from(ApplicationInit.appContext)
        return notificationManager.areNotificationsEnabled()
    }

    /** A local push may be shown: the user lets the app post notifications. */
    fun canShowPush(): Boolean = isNotificationEnabled()

    fun openNotificationSettings() {
        try {
            // The intent carries both the platform extras and the "app_package"/"app_uid" keys.
            // NEW_TASK is required because the activity is started from the application context
            // rather than from an activity.
            val intent = Intent()
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, ApplicationInit.appContext.packageName)
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, ApplicationInit.appContext.applicationInfo.uid)
            intent.putExtra("app_package",ApplicationInit.appContext.packageName)
            intent.putExtra("app_uid", ApplicationInit.appContext.applicationInfo.uid)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            ApplicationInit.appContext.startActivity(intent)
        } catch (e: Exception) {
            // 如果上述方法都失败，尝试打开应用详情页面
            try {
                // Fallback when the notification settings screen cannot be opened: the app's
                // details page, addressed through a package URI.
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.putExtra("package", ApplicationInit.appContext.packageName)
                intent.data = Uri.fromParts("package", ApplicationInit.appContext.packageName, null)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                ApplicationInit.appContext.startActivity(intent)
            } catch (e: Exception) {
                // A second failure is only printed, and the caller gets no signal in either case.
                e.printStackTrace()
            }
        }
    }
    fun reportMediaEmpty(episId : Long){
        // Non-positive episode IDs are ignored. A fresh Throwable records the calling stack, and a
        // signed-out user is reported as "0". Any failure while reporting is swallowed.
        if (episId <= 0) return
        try {
            val extraInfo = HashMap<String,Any>()
            extraInfo["episId"] = episId
            extraInfo["userId"] = UserManager.currentUser?.id?.toString()?:"0"
            extraInfo["stackMsg"] = Log.getStackTraceString(Throwable("EpisMediaEmpty"))
            Logger.reportAppInfo("EpisMediaEmpty",extraInfo)
        } catch (e: Exception) {}
    }
    fun reportEpisMediaEmpty(episVO: EpisVO?){
        if (episVO == null) return
        reportMediaEmpty(episVO.episId)
    }

    fun requestNotificationPermission(activity: Activity, callback : Runnable) {
        var requestByCode = false
        val permissionCallback = if (activity is PermissionCallback){
            activity
        } else{
            null
        }
        // The runtime request happens only when both the device and the app's target are API 33 or
        // later, and only an activity implementing PermissionCallback can make it. That activity
        // receives the permission array and a PermissionResultCallback carrying the current time
        // and the callback.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            activity.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            if (permissionCallback != null) {
                // TIRAMISU ver:33
                requestByCode = true
                permissionCallback.onPermissionResult(arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    PermissionResultCallback(System.currentTimeMillis(),callback))
            }
        }

        // In every other case, the callback goes straight to EventBus.execute, so callers do not
        // need to branch on the platform level themselves.
        if (!requestByCode){
            EventBus.execute(callback)
        }
    }

    fun trimQuotes(string: String): String {
        var string = string
        // The tested value is null, so this branch always runs. A matching pair of single quotes
        // is stripped, then a pair of double quotes, and the result is trimmed of characters up to
        // and including space.
        if (TextUtils.isEmpty(null)) {
            for (quote in quoteChars) {
                string = stripQuotes(string, quote)
            }
        } else {
            string = stripQuotes(string, null)
        }
        return if (TextUtils.isEmpty(string)) string else string.trim { it <= ' ' }
    }

    private fun stripQuotes(string: String, quote: String?): String {
        var string = string
        if (!TextUtils.isEmpty(string) && quote != null && string.startsWith(quote) && string.endsWith(
                quote
            )) {
            // For example, 'abc' becomes abc, while 'a'b' is kept because the inner text a'b has
            // the quote at index 1.
            val stripped = string.substring(1, string.length - 1)
            // keep the quotes when the inner text still contains the quote after its first character
            if (stripped.indexOf(quote) <= 0) {
                string = stripped
            }
        }
        return string
    }
}
