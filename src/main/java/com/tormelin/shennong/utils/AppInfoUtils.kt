/*
 * Collects app and process details for the collector and checks whether the main thread is stalled
 * by looking at the main looper's head message. The alive report goes from updateAliveStatus to
 * the request handler's thread, then to reportAliveStatus, which checks a day stamp in
 * SharedPreferences, and then to reportInitSdk, which sends the app info under
 * REPORT_EVENT_ANR_TRACE. The reflection helpers share cached Field handles and the ActivityThread
 * instance. Each of these is filled on its first successful lookup and is never cleared. The
 * package name, version name, meta-data bundle and Application are cached the same way.
 */
package com.tormelin.shennong.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.os.Message
import android.os.StatFs
import android.os.SystemClock
import android.text.TextUtils
import com.tormelin.shennong.AppContainer
import com.tormelin.shennong.SnNetworkState
import java.io.FileInputStream
import java.io.IOException
import java.lang.reflect.Field
import java.text.SimpleDateFormat
import java.util.Date

object AppInfoUtils {
    /**
     * Event name that reportInitSdk uses for the alive report.
     */
    const val REPORT_EVENT_ANR_TRACE = "anrTrace"

    /**
     * Produces the day string that reportAliveStatus compares with the stored day as plain text.
     */
    @SuppressLint("SimpleDateFormat")
    private val sDaySimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")

    private var mApplication: Application? = null
    private var mConfigBundle: Bundle? = null
    private var mAppVersionName: String? = null
    /**
     * An empty value means not yet resolved; getPackageName fills it on first use.
     */
    private var mPackageName: String = ""

    /** ActivityThread 相关  */
    private var sActivitiesField: Field? = null
    /**
     * These handles are looked up once by reflection and then reused by every later getter call.
     */
    private var sPausedField: Field? = null
    private var sActivityField: Field? = null
    private var mMessagesField: Field? = null
    private var activityThreadObj: Any? = null
    private var TAG = "Matrix.AppInfoUtils"
    /**
     * The value is negative because it is compared with the head message's due time minus now. A
     * value below -2000 means the head message is more than 2 s overdue.
     */
    private const val FOREGROUND_MSG_THRESHOLD = -2000L // 前台状态 mainLooper block 时间阈值
    /**
     * While the app is in the background, the message must be more than 10 s overdue to count as
     * blocked.
     */
    private const val BACKGROUND_MSG_THRESHOLD =
        -(2000 * 5L) // 后台状态 mainLooper block 时间阈值


    /**
     * 判断mainLooper Msg threshold
     */
    @JvmStatic
    fun isMainLooperBlocked(): Boolean {
        // getBlockMessageTimeout returns 0 when the queue is empty or reflection fails. Since 0 is
        // not below either threshold, this then reports not blocked.
        val currentMessageTimeStamp: Long = getBlockMessageTimeout()
        return isMainLooperBlocked(currentMessageTimeStamp)
    }

    /**
     * 判断mainLooper Msg threshold
     */
    @JvmStatic
    fun isMainLooperBlocked(currentMessageTimeStamp: Long): Boolean {
        // Example: a timestamp of -3000 counts as blocked in the foreground (-3000 < -2000) but
        // not in the background (-3000 >= -10000).
        val threshold = if (SnNetworkState.lifecycle.isAppForeground()) {
            FOREGROUND_MSG_THRESHOLD
        } else {
            BACKGROUND_MSG_THRESHOLD
        }
        return currentMessageTimeStamp < threshold
    }

    /**
     * 用于更新sdk是否正常
     */
    @JvmStatic
    fun updateAliveStatus(forceReport: Boolean) {
        // When the SDK is disabled, nothing is posted, so no alive report goes out.
        if (!AppContainer.appInfo.isEnable) {
            return
        }


        (SnNetworkState.requestHandler.value).post {
            reportAliveStatus(forceReport)
        }

    }

    private fun reportAliveStatus(forceReport: Boolean) {
        try {
            //实例化SharedPreferences对象
            val ctx = AppContainer.appInfo.context
            val mSharedPreferences =
                ctx.getSharedPreferences("sdk_cache_datas_sp", Context.MODE_PRIVATE)
            val nowDay = getCurrentDay()
            LogUtil.i(
                TAG,
                "updateAliveStatus  --->  nowDay : $nowDay, forceReport : $forceReport"
            )
            // A forced call stamps today and sends status 1 without looking at the stored day.
            if (forceReport) {
                mSharedPreferences.edit().putString("sdkAliveDay", nowDay).commit();
                reportInitSdk(false)
                return
            }
            // The default "" never matches a formatted date, so the first ever call goes on to
            // report.
            val sdkAliveDay = mSharedPreferences.getString("sdkAliveDay", "")
            // If the stored day equals today, the daily report has already been sent and nothing
            // more is sent until the date changes.
            if (TextUtils.equals(sdkAliveDay, nowDay)) {
                LogUtil.i(
                    TAG,
                    "updateAliveStatus  ---> today allready reported, sdkAliveDay : $sdkAliveDay"
                )
                return
            }
            // The day is written synchronously before sending. reportInitSdk catches its own
            // errors, so a failed send still counts as done for today.
            mSharedPreferences.edit().putString("sdkAliveDay", nowDay).commit();

            reportInitSdk(true)
        } catch (e: Throwable) {
            LogUtil.e(
                TAG,
                "updateAliveStatus  ---> error : $e"
            )
        }


    }

    @JvmStatic
    fun reportInitSdk(status: Boolean) {
        try {
            val ctx = AppContainer.appInfo.context
            // This is a var because the system info is appended to it below.
            var appInfo =
                AppUtil.getAppInfo(ctx)
            val sysInfo = AppContainer.appInfo.sysInfo
            if (sysInfo != null && sysInfo.getDatas() != null) {
                // Adds "|" and the JSON of the system info, but only when both the info and its
                // data are non-null.
                appInfo += "|" + GsonHelper.toJson(sysInfo.getDatas())
            }
            val data: MutableMap<String, Any> = HashMap()
            data["timestamp"] = System.currentTimeMillis()
            // 2 marks the once-per-day path and 1 marks a forced report.
            data["status"] = if (status) 2 else 1
            data["appInfo"] = appInfo
            AppContainer.appInfo.report(REPORT_EVENT_ANR_TRACE, data)
        } catch (e: Throwable) {
            LogUtil.e(
                TAG,
                "reportInitSdk  ---> error : $e"
            )
        }
    }

    /**
     * 获取当前时间yyyy-MM-dd
     */
    @JvmStatic
    fun getCurrentDay(): String {
        val sDateFormat = sDaySimpleDateFormat
        return sDateFormat.format(Date())
    }

    /**
     * 获取当前的进程名
     * @return
     */
    private fun getCurrentProcessName(): String? {
        var currentProcessName: String? = null
        try {

            // On API 28 and above, the platform value is returned as-is, even if null, with no
            // fallback.
            if (Build.VERSION.SDK_INT >= 28) {
                currentProcessName = Application.getProcessName()
                return currentProcessName
            } else {
                // On older versions, /proc/self/cmdline is tried first and ActivityThread
                // reflection is used only if that gives an empty result.
                currentProcessName = getCurrentProcessNameByCmd()
                if (TextUtils.isEmpty(currentProcessName)) {
                    currentProcessName = this.getCurrentProcessNameByAT()
                }
            }
        } catch (e: Exception) {
            // ignore
        }
        return currentProcessName
    }

    /**
     * 当前进程名
     * @return
     */
    private fun getCurrentProcessNameByAT(): String? {
        try {
            val activityThread = getActivityThread()
            // A null ActivityThread raises an exception that is swallowed below, giving null. The
            // method is static, so it is invoked with a null receiver.
            val declaredMethod = activityThread!!.javaClass
                .getDeclaredMethod("currentProcessName", *arrayOfNulls(0))
            declaredMethod.isAccessible = true
            val invoke: Any = declaredMethod.invoke(null, *arrayOfNulls(0))
            // A non-String result also gives null.
            if (invoke is String) {
                return invoke
            }
        } catch (ignore: Throwable) {
        }
        return null
    }

    /**
     * read from '/proc/self/cmdline'
     * @return
     */
    private fun getCurrentProcessNameByCmd(): String? {
        var `in`: FileInputStream? = null
        try {
            `in` = FileInputStream("/proc/self/cmdline")
            val buffer = ByteArray(256)
            var len = 0
            var b: Int
            // Stops at the first zero byte, which ends the process name in cmdline, at end of file
            // (-1), or after 256 bytes.
            while ((`in`.read().also { b = it } > 0) && (len < buffer.size)) {
                buffer[len++] = b.toByte()
            }
            if (len > 0) {
                // Decodes only the bytes before the terminator, so any arguments after the name
                // are not included.
                return String(buffer, 0, len, charset("UTF-8"))
            }
        } catch (e: Throwable) {
        } finally {
            // The stream is closed on every path, and a failure to close is ignored.
            if (`in` != null) {
                try {
                    `in`.close()
                } catch (e: IOException) {
                }
            }
        }
        return null
    }

    ///////////////////////// getTopActivity 相关 //////////////////////////////

    /**
     * 获取上一个 Block Msg 时间戳
     * @return
     */
    @JvmStatic
    fun getBlockMessageTimeout(): Long {
        // Stays 0 when the queue has no head message or reflection fails.
        var blockMessageTimeStamp = 0L
        try {
            val queue =
                Looper.getMainLooper().queue
            if (mMessagesField == null) {
                // Reads the MessageQueue head through its private field; the handle is cached
                // after the first lookup.
                val declaredField = queue.javaClass.getDeclaredField("mMessages")
                declaredField.isAccessible = true
                mMessagesField = declaredField
            }
            val msg = mMessagesField!![queue] as Message?
            if (msg != null) {
                // The result is due time minus now. Example: when=1000 and uptime=4000 give -3000,
                // meaning the head message has waited 3 s past its due time.
                blockMessageTimeStamp = msg.`when` - SystemClock.uptimeMillis()
            }
        } catch (e: Throwable) {
            LogUtil.e(
                TAG,
                "error: ${e.message}"
            )
        }
        return blockMessageTimeStamp
    }

    /**
     * 获取当前activity
     *
     * @return
     */
    @JvmStatic
    val topActivity: Activity?
        get() {
            var topActivity: Activity? = null
            val TIME = SystemClock.uptimeMillis()
            try {
                val activityThread = getActivityThread()
                if (sActivitiesField == null) {
                    // Tries mActivityList first, then mActivities. getField searches superclasses
                    // too. If neither is found, the null dereference below is caught and the
                    // getter returns null.
                    var tmp: Field? = getField(activityThread!!.javaClass, "mActivityList")
                    if (tmp == null) {
                        tmp = getField(activityThread.javaClass, "mActivities")
                    }
                    sActivitiesField = tmp
                }
                val activityRecords: Map<*, *>? =
                    sActivitiesField!![activityThread] as Map<*, *>?
                if (activityRecords != null && !activityRecords.isEmpty()) {
                    // Returns the activity of the first record whose paused flag is false. When
                    // several records are unpaused, the map's iteration order decides which one is
                    // returned.
                    val iter: Iterator<*> = activityRecords.values.iterator()
                    while (iter.hasNext()) {
                        val activityRecord = iter.next()
                        val activityRecordClass: Class<*> = activityRecord!!.javaClass
                        if (sPausedField == null) {
                            // The field is resolved on the first record's class and reused for
                            // every later record.
                            sPausedField = activityRecordClass.getDeclaredField("paused")
                            sPausedField?.setAccessible(true)
                        }
                        val paused: Boolean =
                            sPausedField!!.getBoolean(activityRecord)
                        if (!paused) {
                            if (sActivityField == null) {
                                sActivityField =
                                    activityRecordClass.getDeclaredField("activity")
                                sActivityField?.setAccessible(true)
                            }
                            topActivity = sActivityField!!.get(activityRecord) as Activity?
                            break
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtil.e(
                    TAG,
                    "[getTopActivity] error : ${e.message}"
                )
            } finally {
                // The elapsed milliseconds are logged whether or not an activity was found.
                LogUtil.d(
                    TAG,
                    "[getTopActivity] Cost:" + (SystemClock.uptimeMillis() - TIME)
                )
            }

            return topActivity
        }

    /**
     * 获取当前用户所在页面
     * @return
     */
    @JvmStatic
    fun getTopActivityName(): String? {
        // Returns null when no record is unpaused or reflection fails.
        return topActivity?.javaClass?.name
    }

    /**
     * 获取 ActivityThread
     * @return
     */
    @JvmStatic
    fun getActivityThread(): Any? {
        // The instance is cached only when the call succeeds; after a failure the field stays null
        // and the next call tries again.
        if (activityThreadObj == null) {
            try {
                activityThreadObj = Class.forName("android.app.ActivityThread")
                    .getDeclaredMethod("currentActivityThread")
                    .invoke(null)
            } catch (e: Throwable) {
                LogUtil.e(
                    TAG,
                    "getActivityThread --> ${e.message}"
                )
            }
        }
        return activityThreadObj
    }


    @JvmStatic
    fun getAppInfoBundle(context: Context): Bundle {
        // If the app has no meta-data, nothing is cached and the lookup runs again on the next
        // call.
        if (mConfigBundle == null) {
            try {
                val packageManager = context.applicationContext.packageManager
                val applicationInfo = packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
                if (applicationInfo != null) {
                    mConfigBundle = applicationInfo.metaData
                }
            } catch (e: Exception) {
            }
        }
        if (mConfigBundle == null) {
            // Returns a new empty Bundle on each call when none is available; this empty Bundle is
            // not cached.
            return Bundle()
        }
        return mConfigBundle!!
    }

    /**
     * 获取application
     * @return
     */
    @JvmStatic
    fun getApplication(): Context? {
        if (mApplication != null) return mApplication
        try {
            val activityThread = getActivityThread()
            // If ActivityThread is null, the exception is caught and null is returned, and the
            // next call tries again.
            mApplication = activityThread!!.javaClass.getDeclaredMethod("getApplication")
                .invoke(activityThread) as Application?
            return mApplication
        } catch (e: Exception) {
            LogUtil.i(
                TAG,
                "getApplication --> ${e.message}"
            )
        }
        return null
    }

    /**
     * 获取应用版本名
     * @param ctx
     * @return
     */
    @JvmStatic
    fun getAppVersionName(ctx: Context?): String? {
        if (ctx == null) {
            return ""
        }

        // Only a non-empty name is cached. A null context gives "", while a failed or null lookup
        // gives null.
        if (!TextUtils.isEmpty(mAppVersionName)) {
            return mAppVersionName
        }

        try {
            val info = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
            mAppVersionName = info.versionName
        } catch (e: Exception) {
        }
        return mAppVersionName
    }


    /**
     * 获取应用名
     * @param ctx
     * @return
     */
    @JvmStatic
    fun getAppName(ctx: Context?): CharSequence {
        if (ctx == null) {
            return ""
        }

        try {
            val pm = ctx.packageManager
            val info =
                pm.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)
            return info.loadLabel(pm)
        } catch (e: Exception) {
        }
        return ""
    }

    /**
     * 获取进程名
     * @param ctx
     * @return
     */
    @JvmStatic
    fun getProcessName(ctx: Context?): String {
        if (ctx == null) {
            return ""
        }

        try {
            // Reads the process name from this context's application info; getMainProcessName
            // reads it from the application context instead.
            return ctx.applicationInfo.processName
        } catch (e: Exception) {
        }
        return ""
    }

    /**
     * 获取主进程名
     * @param ctx
     * @return
     */
    @JvmStatic
    fun getMainProcessName(ctx: Context?): String {
        if (ctx == null) {
            return ""
        }

        try {
            return ctx.applicationContext.applicationInfo.processName
        } catch (e: Exception) {
        }
        return ""
    }


    /**
     * 获取VersionCode
     * @param context
     * @return
     */
    @JvmStatic
    fun getVersionCode(context: Context): String {
        val manager = context.packageManager
        var code = ""
        try {
            val info = manager.getPackageInfo(context.packageName, 0)
            // The int version code is turned into a String; if the package is not found, "" is
            // returned.
            code = info.versionCode.toString() + ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return code
    }


    /**
     * 将内部存储的可用与总大小（/1024）追加到 sb
     */
    @JvmStatic
    fun getInternalSdSize(sb: StringBuilder) {
        // Reads block statistics for the device's data directory.
        val statFs = StatFs(Environment.getDataDirectory().path)
        val blockSize = statFs.blockSizeLong
        val availableBlocks = statFs.availableBlocksLong
        val blockCount = statFs.blockCountLong
        sb.append("availSdSize=")
        // The value is bytes divided by 1024 as a float. Example: 1000 available blocks of 4096
        // bytes append "availSdSize=4000.0|".
        sb.append(availableBlocks * blockSize / 1024.0f)
        sb.append("|")
        sb.append("totalSdSize=")
        sb.append(blockCount * blockSize / 1024.0f)
        sb.append("|")
    }

    /**
     * 获取包名
     * @param context
     * @return
     */
    @JvmStatic
    fun getPackageName(context: Context): String {
        // The first non-empty name is kept. setPackageName can replace it, and setting "" makes
        // the next call read the name from the context again.
        if (!TextUtils.isEmpty(mPackageName)) {
            return mPackageName
        }
        mPackageName = context.packageName
        if (TextUtils.isEmpty(mPackageName)) {
            mPackageName = ""
        }
        return mPackageName
    }

    /**
     * 设置包名
     * @param packageName
     */
    @JvmStatic
    fun setPackageName(packageName: String) {
        mPackageName = packageName
    }

    /**
     * 在类及其父类中查找字段
     */
    @JvmStatic
    fun getField(cls: Class<*>?, fieldName: String): Field? {
        var cls: Class<*>? = cls
        // Walks up the class chain until it reaches a null superclass, logging each class that
        // lacks the field. Returns null if no class in the chain declares it.
        while (cls != null) {
            try {
                val field = cls.getDeclaredField(fieldName)
                field.isAccessible = true
                return field
            } catch (e: Throwable) {
                LogUtil.e(
                    TAG,
                    "getField --> ${e.message}"
                )
            }
            cls = cls.superclass
        }
        return null
    }

}
