/*
 * Guards start-up of the KSTE SDK with a remote switch and a crash back-off window. safeInit reads
 * the time of the last intercepted crash from shared preferences and asks isGapTimeEnabled whether
 * the configured number of days has passed. Only then does it register a hook, start the SDK and
 * report a successful init. The hook reports each intercepted event and writes the current time
 * back to the same preference key, so the next safeInit skips start-up until the window passes
 * again. selectSigner separately maps a version string to one of the two shared signer instances.
 */
package com.kwai.network.sign

import android.content.Context
import com.kuaishou.commercial.utility.ioc.ServiceManager

@SuppressWarnings("TooGenericExceptionCaught")
object KsteSignDecryptRequestTool {
    @JvmField
    val blankSigner: SignerStrategy = BlankSigner()
    @JvmField
    val versionOneSigner: SignerStrategy = VersionOneSigner()

    /**
     * Returns versionOneSigner for "1.0" and blankSigner for a single space; any other version,
     * null included, gives null.
     */
    fun selectSigner(version: String?): SignerStrategy?{
        return when(version){
            "1.0" ->{
                versionOneSigner
            }

            " " ->{
                blankSigner
            }
            else -> null
        }
    }

    //距上次崩溃时间是否已超过配置的间隔
    fun isGapTimeEnabled(crashTime: Long): Boolean {
        val enableTimeGap = ServiceManager.get(
            ConfigService::class.java
        )?.getLong(
            SwitchKey.SWITCH_KSTE_SDK_GAP_TIME,
            7 // 默认 7 天，用户配置项未下发 SDK 默认使用 7 天
        ) ?: 7L
        // Converts days to milliseconds, so the default of 7 days is 604,800,000 ms.
        val gapTime = enableTimeGap * 24 * 60 * 60 * 1000

        KwaiLogger.i(
            "KSTESignDecryptRequestTool",
            "checkGapTimeEnable gapTime:$gapTime day:$enableTimeGap crashTime:$crashTime"
        )

        val nowTime = System.currentTimeMillis()
        //距崩溃时间超过间隔才启用 SDK
        return (nowTime - crashTime) > gapTime
    }

    /**
     * 安全初始化方法
     * @param context 应用上下文
     */
    fun safeInit(context: Context) {
        try {
            // 检查 KSTE SDK 开关
            val isKsteSdkSwitch = KsteSdkSwitch.isEnabled()
            //上次崩溃时间
            val lastCrashTime = try {
                // Without a context the preference is not read and the crash time counts as 0, so
                // no past crash delays start-up.
                if (ServiceManager.getContext()!= null){
                    SpStore.preferences("alliance_sp_config")?.getLong(
                        "net_sp_key_sig_enable_time",
                        0L
                    ) ?: 0L
                }else 0L
            } catch (e: java.lang.Exception) {
                KwaiLogger.e("NetSignStore", "readSigEnableTime error", e)
                0L
            }
            val isTimeGap = isGapTimeEnabled(lastCrashTime)
            //开关没关闭 && 时间已到达拦截时间
            KwaiLogger.d("KSTESignDecryptRequestTool","safeInit enableKSTESdk:$isKsteSdkSwitch enableTimeGap:$isTimeGap")
            if (isKsteSdkSwitch && isTimeGap){
                HookRegistry.register("ad_net_request") { pair ->
                    KwaiLogger.d("KSTESignDecryptRequestTool", "initAndReportCacheData:$pair")
                    "ad_net_requestCrashMonitor".apply {
                        KwaiLogger.report(
                            RuntimeException(this)
                        )
                        (Monitors.crashMonitor as CrashMonitorImpl).record(
                            "alliance_native_crash_monitor",
                            pair.second
                        )
                    }
                    // 记录拦截到崩溃的时间
                    val currentTime = System.currentTimeMillis()
                    // Storing this time is what holds back the next safeInit for the gap window;
                    // if the write fails, the error is only logged.
                    try {
                        SpEditor.putLong("alliance_sp_config", "net_sp_key_sig_enable_time", currentTime)
                    } catch (e: Exception) {
                        KwaiLogger.e("NetSignStore", "setSigEnableTime error", e)
                    }
                }
                KsteSdkHelper.start(context)
                versionOneSigner.reportInit(true, null)
            }
        } catch (e: Exception) {
            KwaiLogger.e("KSTESignDecryptRequestTool", "safeInit error", e)
            // Any exception thrown earlier, including from the switch or the SDK start, is
            // reported as a failed init along with its message.
            versionOneSigner.reportInit(false, e.message)
        }
    }

}
