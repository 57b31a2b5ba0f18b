/*
 * Helpers for an ANR checker. They measure time with a clock chosen by configuration and capture
 * main-thread and caller stacks as "|"-joined strings. They judge sampled stacks as fully blocked,
 * idle or tag-matching, send "anrTrace" reports through the app info holder, and restart the app.
 * getStartTime and getCostTime must be paired because both branch on the same CdConfig setting.
 * checkLastRestartAppTime keeps its timestamp in the shared preferences that saveString writes to.
 */
package com.cd.anr.checker.util

import android.content.Intent
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import com.tormelin.shennong.AdSlotHolder
import com.tormelin.shennong.AppContainer
import com.tormelin.shennong.config.SnServerConfig
import com.tormelin.shennong.utils.LogUtil
import com.cd.anr.checker.config.CdConfig
import com.tencent.matrix.trace.data.StackTraceData
import com.tormelin.shennong.utils.AppUtil
import com.tencent.matrix.trace.util.TimeUtil
import com.tencent.matrix.util.MatrixHandlerThread
import com.tencent.matrix.util.MatrixLog
import com.tencent.matrix.util.MatrixUtil
import com.tencent.matrix.util.StackUtil
import java.lang.reflect.Field

object MyUtils {


    private const val REPORT_EVENT_ANR_TRACE = "anrTrace"
    private const val TAG="Matrix.CommonUtils"

    private const val KEY_LAST_RESTART_TIME = "key_last_restarttime"

    /**
     * Returns false if a restart was recorded less than a minute ago; otherwise it stores the
     * current time and returns true. Example: last=1,000,000 and now=1,030,000 give 30,000 <
     * 60,000, so it returns false and saves nothing. If the preferences are null, the check is
     * skipped and it returns true, but nothing is stored. If the clock went backwards (now <=
     * last), the check passes and the stored value is overwritten.
     */
    fun checkLastRestartAppTime(): Boolean {
        val sharedPreferences = SnServerConfig.mSharedPreferences
        val lastTime = sharedPreferences?.getLong(KEY_LAST_RESTART_TIME, 0)
        val nowTime = System.currentTimeMillis()
        MatrixLog.i(TAG, "checkLastRestartAppTime  --> " + "lastTime : $lastTime, nowTime : $nowTime")

        if (lastTime != null) {
            val timeMills = nowTime - lastTime
            MatrixLog.i(TAG, "checkLastRestartAppTime  --> " + "nowTime - timeMills : $timeMills")

            val needStop = nowTime > lastTime && timeMills < 1 * 60 * 1000
            if (needStop) {
                return false
            }
        }

        // The time is saved only on the allowed path, so a refused call does not extend the
        // one-minute window.
        saveString(KEY_LAST_RESTART_TIME, nowTime)
        return true
    }

    /**
     * The start value must come from getStartTime under the same configuration. Mode 0 uses
     * elapsedRealtime, mode 1 uses wall-clock millis, and any other value uses TimeUtil.
     * Subtracting a value from one clock from another gives a meaningless duration.
     */
    fun getCostTime(aStartTime: Long): Long {
        if (CdConfig.useCountTimeWay() == 0) {
            return SystemClock.elapsedRealtime() - aStartTime
        } else if (CdConfig.useCountTimeWay() == 1) {
            return System.currentTimeMillis() - aStartTime
        }
        return TimeUtil.getCostTime(aStartTime)
    }

    fun getStartTime(): Long {
        if (CdConfig.useCountTimeWay() == 0) {
            return SystemClock.elapsedRealtime()
        } else if (CdConfig.useCountTimeWay() == 1) {
            return System.currentTimeMillis()
        }
        return TimeUtil.getStartTime()
    }

    fun exitApp() {
        System.exit(0)
    }

    /**
     * An interruption or other throwable is printed and not rethrown, so the caller cannot tell
     * whether the full time elapsed.
     */
    fun sleep(time: Long) {
        try {
            Thread.sleep(time)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Searches the class and then each superclass in turn until a declared field named s is found,
     * and makes it accessible. Each miss is logged before moving up. Returns null when aClass is
     * null or no class in the chain declares the field.
     */
    fun getField(aClass: Class<*>?, s: String?): Field? {
        var field: Field? = null
        var myClass: Class<*>? = aClass
        while (myClass != null && field == null) {
            try {
                val declaredField = myClass.getDeclaredField(s)
                declaredField.isAccessible = true
                field = declaredField
            } catch (e: Throwable) {
                LogUtil.e(TAG, "getField --> " + e.message)
                myClass = myClass.superclass
            }

        }
        return field
    }


    /**
     * Every frame is followed by "|", so a non-empty result always ends with a separator.
     */
    fun getMainThreadStacks(): String {
        val info = StringBuilder()
        val thread = Looper.getMainLooper().thread
        val stackTrace = thread.stackTrace
        for (stackTraceElement in stackTrace) {
            info.append(stackTraceElement.toString()).append("|")
        }
        return info.toString()
    }

    /**
     * Each non-empty "|"-separated entry loses everything up to and including its first dot and
     * gets "_" appended. Example: "com.a.Main|Foo" becomes "a.Main_Foo_". Empty input gives "".
     */
    fun filterActivitys(activitys: String): String {
        val info = StringBuilder("")
        if (!TextUtils.isEmpty(activitys)) {

            val split = activitys.split("|").toTypedArray()

            if (split.isNotEmpty()) {
                for (string in split) {
                    if (!TextUtils.isEmpty(string)) {
                        val indexOf = string.indexOf(".")
                        if (indexOf != -1) {
                            val substring = string.substring(indexOf + 1)
                            info.append(substring).append("_")
                        } else {
                            info.append(string).append("_")
                        }
                    }
                }
            }
        }
        return info.toString()
    }

    /**
     * Skips the first three frames, which start with getStacks itself and its nearest callers, and
     * the last three outermost frames. Example: a depth of 10 keeps indices 3 to 6, four frames.
     * Depths 4 to 6 give an empty string.
     */
    fun getStacks(): String {
        val info = StringBuilder()
        val stackTrace = Throwable().stackTrace
        if (stackTrace != null && stackTrace.size > 3) {
            var index = 3
            while (index < stackTrace.size - 3) {
                val `object` = stackTrace[index]
                info.append(`object`.toString()).append("|")
                index++
            }
        }
        return info.toString()
    }


    /**
     * Counts samples whose stack contains at least one tag. The break makes each sample count
     * once. Returns true as soon as the count reaches limitSize. With limitSize 2 and samples
     * [tagged, untagged, tagged], it returns true at the third sample. A limitSize of 0 or less
     * returns true on the first sample.
     */
    fun isStartsWithTagsExt(stack: List<StackTraceData>, tagList: List<String>, limitSize: Int): Boolean {
        if (stack.isEmpty()) {
            return false
        }
        var matchCounter = 0
        for (item in stack) {
            for (tag in tagList) {
                if (item.stack.contains(tag)) {
                    matchCounter++
                    break
                }
            }
            if (matchCounter >= limitSize) return true
        }
        return false
    }

    /**
     * True only when there are at least stackSizeLimit samples and every one is non-empty, equal
     * to the first and not parked in nativePollOnce. A single differing or idle sample returns
     * false.
     */
    fun isMainThreadFullBlocked(stack: List<StackTraceData>): Boolean {
        if (stack.isEmpty() || stack.size < CdConfig.stackSizeLimit()) {
            return false
        }
        val item = stack[0]
        for (data in stack) {
            if (!TextUtils.isEmpty(data.stack) && !data.stack.contains("android.os.MessageQueue.nativePollOnce") && TextUtils.equals(item.stack, data.stack)) {
                continue
            } else {
                return false
            }
        }
        return true
    }

    /**
     * A main thread sitting in MessageQueue.nativePollOnce is waiting for messages rather than
     * running one.
     */
    fun isMainThreadIdle(): Boolean {
        val mainThreadJavaStackTrace = StackUtil.getMainThreadJavaStackTrace()
        return mainThreadJavaStackTrace.contains("android.os.MessageQueue.nativePollOnce")
    }

    /**
     * Builds the report map. It appends session id, process name and foreground state to content,
     * and adds app info and the adPage list. The timestamp is nowTime, not the time of sending.
     */
    fun reportData(subType: String, info: String, content: String?, msgType: Int, wallTime: Long, cpuTime: Long, duration: Long, nowTime: Long) {
        val reportAction = {
            val issue = HashMap<String, Any?>()
            val infoHolder = AppContainer.appInfoHolder
            val seesionId = infoHolder.seesionId
            val pname = MatrixUtil.getProcessName(infoHolder.context);
            val  lifecycle = AdSlotHolder.lifecycle


            issue["content"] = "$content | seesionId=$seesionId|pname=$pname|isForeground=${lifecycle.isAppForeground}"
            issue["msgType"] = msgType
            issue["wallTime"] = wallTime
            issue["cpuTime"] = cpuTime
            issue["stack"] = info
            issue["duration"] = duration
            issue["appInfo"] = AppUtil.getAppInfo(infoHolder.context)
            issue["adPage"] = lifecycle.activitys
            issue["timestamp"] = nowTime
            issue["msgTimeout"] = 0
            issue["subtype"] = subType
            MatrixLog.i(TAG, "reportData  --> " + "subType : $subType")

            infoHolder.report(REPORT_EVENT_ANR_TRACE, issue)
        }

        // Reporting is moved off the main thread.
        if (MatrixUtil.isMainThread()) {
            // The report runs later on the Matrix handler thread, so the collected values reflect
            // that moment, not the moment of the call.
            val defaultHandler = MatrixHandlerThread.getDefaultHandler()
            defaultHandler.post { reportAction() }
        } else {
            reportAction()
        }
    }


    /**
     * Uses the current wall-clock time as the report timestamp.
     */
    fun reportData(subType: String, info: String, content: String?, msgType: Int, wallTime: Long, cpuTime: Long, duration: Long) {
        reportData(subType, info, content, msgType, wallTime, cpuTime, duration, System.currentTimeMillis())
    }

    /**
     * Unlike reportData, it always builds and sends on the calling thread and omits the appInfo
     * and adPage keys.
     */
    fun reportDataEx(subType: String, info: String, content: String?, msgType: Int, wallTime: Long, cpuTime: Long, duration: Long) {

        val issue = HashMap<String, Any?>()
        val infoHolder = AppContainer.appInfoHolder
        val pname = MatrixUtil.getProcessName(infoHolder.context);
        val  lifecycle = AdSlotHolder.lifecycle
        issue["content"] = "$content | seesionId=${infoHolder.seesionId} | pname=$pname |isForeground=${lifecycle.isAppForeground}"
        issue["msgType"] = msgType
        issue["wallTime"] = wallTime
        issue["cpuTime"] = cpuTime
        issue["stack"] = info
        issue["duration"] = duration
        issue["timestamp"] = System.currentTimeMillis()
        issue["msgTimeout"] = 0
        issue["subtype"] = subType
        MatrixLog.i(TAG, "reportDataEx  --> " + "subType : $subType")

        infoHolder.report(REPORT_EVENT_ANR_TRACE, issue)
    }

    fun saveString(key: String, value: Long) {
        val mSharedPreferences = SnServerConfig.mSharedPreferences
        mSharedPreferences?.let {
            // commit writes synchronously. Nothing happens when the preferences are null.
            it.edit()?.putLong(key, value)?.commit()
        }
    }

    /**
     * A missing launch intent makes the !! throw, which is caught and logged.
     */
    fun restartApp() {
        try {
            val context = AppContainer.appInfoHolder.context
            val packageManager = context.packageManager
            val intent = packageManager.getLaunchIntentForPackage(context.packageName)
            intent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Throwable) {
            MatrixLog.e(TAG, "restartApp  --> $e")
        }

        // The process is killed even when launching failed, so this call never leaves the app
        // running normally.
        Process.killProcess(Process.myPid())
    }
}
