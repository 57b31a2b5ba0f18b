/*
 * Collects memory, thread and file-descriptor figures for the current process and device, and
 * formats byte counts for display. Both /proc readers go through forEachLineQuietly and
 * matchValue: each line is checked by prefix, and the matching regex pulls out its number.
 * getMemeryInfo returns the figures as a map, while getAppInfo and appendMemeryInfo write them
 * into one "{key=value|...}" string. The only shared state is the fixed regexes and unit
 * constants.
 */
package com.tormelin.shennong.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Debug
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.nio.charset.Charset

object AppUtil {

    var isDebug = false
    /**
     * Units are binary (1024-based) and Float, so dividing a Long by them gives a fractional
     * result rather than truncating.
     */
    const val KB = 1024f
    const val MB = KB * 1024
    const val GB = MB * 1024

    val TAG = "Matrix.AppUtil"
    /**
     * Each pattern is used with matchEntire on a trimmed line, so the whole line must fit; Threads
     * and FDSize carry no "kB" suffix.
     */
    val VSS_REGEX = "VmSize:\\s*(\\d+)\\s*kB".toRegex()
    val RSS_REGEX = "VmRSS:\\s*(\\d+)\\s*kB".toRegex()
    val THREADS_REGEX = "Threads:\\s*(\\d+)\\s*".toRegex()
    val MEM_TOTAL_REGEX = "MemTotal:\\s*(\\d+)\\s*kB".toRegex()
    val MEM_FREE_REGEX = "MemFree:\\s*(\\d+)\\s*kB".toRegex()
    val MEM_AVA_REGEX = "MemAvailable:\\s*(\\d+)\\s*kB".toRegex()
    val MEM_CMA_REGEX = "CmaTotal:\\s*(\\d+)\\s*kB".toRegex()
    val MEM_ION_REGEX = "ION_heap:\\s*(\\d+)\\s*kB".toRegex()
    val FDSIZE_REGEX = "FDSize:\\s*(\\d+)\\s*".toRegex()

    /**
     * Picks the largest unit the size reaches, e.g. 1536 is at least KB and below MB, giving "1.5
     * KB"; a negative size matches no branch and yields an empty string.
     */
    fun formatFileSize(size: Long): String {
        val fileSize = size.toFloat()
        return when {
            fileSize >= 0f && fileSize < KB -> {
                "%d B".format(size)
            }
            fileSize >= KB && fileSize < MB -> {
                "%.1f KB".format(fileSize / KB)
            }
            fileSize >= MB && fileSize < GB -> {
                "%.1f MB".format(fileSize / MB)
            }
            fileSize >= GB -> {
                "%.2f GB".format(fileSize / GB)
            }
            else -> ""
        }
    }

    /**
     * Returns capture group 1 as an Int, or 0 when the line does not fully match, e.g. "VmRSS:
     * 12345 kB" gives 12345.
     */
    fun matchValue(regex: Regex, line: String): Int {
        val matchResult = regex.matchEntire(line.trim())
        return matchResult?.groupValues?.getOrNull(1)?.toInt() ?: 0
    }

    /**
     * Units are mixed: the ActivityManager, Runtime and Debug values are Long bytes, while the
     * /proc/meminfo entries are Int kB.
     */
    fun getMemeryInfo(app: Application): Map<String, Any> {
        val info: MutableMap<String, Any> = HashMap()

        val memoryInfo = ActivityManager.MemoryInfo()
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        am.getMemoryInfo(memoryInfo)
        info["AM::availMem"] = memoryInfo.availMem
        info["AM::lowMemory"] = memoryInfo.lowMemory
        info["AM::totalMem"] = memoryInfo.totalMem
        info["AM::threshold"] = memoryInfo.threshold

        val appMaxMem = Runtime.getRuntime().maxMemory()
        val appTotalMem = Runtime.getRuntime().totalMemory()
        val appFreeMem = Runtime.getRuntime().freeMemory()
        info["appMemMax"] = appMaxMem
        info["appMemTotal"] = appTotalMem
        info["appMemFree"] = appFreeMem

        val nativeHeapAllocatedSize = Debug.getNativeHeapAllocatedSize()
        val nativeHeapSize = Debug.getNativeHeapSize()
        val nativeHeapFreeSize = Debug.getNativeHeapFreeSize()
        info["nativeHeapAllocatedSize"] = nativeHeapAllocatedSize
        info["nativeHeapFreeSize"] = nativeHeapFreeSize
        info["nativeHeapSize"] = nativeHeapSize

        // A meminfo key is added only if its line is present, so callers cannot rely on every key
        // existing.
        File("/proc/meminfo").forEachLineQuietly { line ->
            when {
                line.startsWith("MemTotal") -> {
                    info["MemTotal"] = matchValue(MEM_TOTAL_REGEX, line)
                }
                line.startsWith("MemFree") -> {
                    info["MemFree"] = matchValue(MEM_FREE_REGEX, line)
                }
                line.startsWith("MemAvailable") -> {
                    info["MemAvailable"] = matchValue(MEM_AVA_REGEX, line)
                }
                line.startsWith("CmaTotal") -> {
                    info["CmaTotal"] = matchValue(MEM_CMA_REGEX, line)
                }
                line.startsWith("ION_heap") -> {
                    info["ION_heap"] = matchValue(MEM_ION_REGEX, line)
                }
            }
        }
        return info
    }

    /**
     * Unlike getMemeryInfo, every size here is divided by KB, so values are written as fractional
     * kB, each followed by "|".
     */
    fun appendMemeryInfo(app: Application, sb: StringBuilder) {
        val memoryInfo = ActivityManager.MemoryInfo()
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        am.getMemoryInfo(memoryInfo)
        sb.append("sysAvailMem=").append(memoryInfo.availMem/KB).append("|")
        sb.append("sysLowMemory=").append(memoryInfo.lowMemory).append("|")
        sb.append("sysTotalMem=").append(memoryInfo.totalMem/KB).append("|")
        sb.append("sysThreshold=").append(memoryInfo.threshold/KB).append("|")

        val appMaxMem = Runtime.getRuntime().maxMemory()
        val appTotalMem = Runtime.getRuntime().totalMemory()
        val appFreeMem = Runtime.getRuntime().freeMemory()
        sb.append("appMemMax=").append(appMaxMem/KB).append("|")
        sb.append("appMemTotal=").append(appTotalMem/KB).append("|")
        sb.append("appMemFree=").append(appFreeMem/KB).append("|")
        // Used heap over the heap ceiling, e.g. total 64 MB, free 16 MB and max 256 MB give 48/256
        // = "0.188".
        sb.append("appMemRate=").append(String.format("%.3f",(appTotalMem-appFreeMem)*1.0f/(appMaxMem))).append("|")

        val nativeHeapAllocatedSize = Debug.getNativeHeapAllocatedSize()
        val nativeHeapSize = Debug.getNativeHeapSize()
        val nativeHeapFreeSize = Debug.getNativeHeapFreeSize()
        sb.append("nativeHeapAllocatedSize=").append(nativeHeapAllocatedSize/KB).append("|")
        sb.append("nativeHeapFreeSize=").append(nativeHeapFreeSize/KB).append("|")
        sb.append("nativeHeapSize=").append(nativeHeapSize/KB).append("|")
    }

    /**
     * With no Application there is no way to ask the system, so a null app reports not low.
     */
    fun isLowMemory(app: Application?): Boolean {
        if (app == null){
            return false
        }
        val memoryInfo = ActivityManager.MemoryInfo()
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        am.getMemoryInfo(memoryInfo)
        return memoryInfo.lowMemory
    }

    /**
     * Fields are appended in a fixed order: status fields, fdCount, whatever getInternalSdSize
     * adds, then memory fields if app is non-null.
     */
    fun getAppInfo(app: Application?): String {
        val sb = StringBuilder("{")
        try {
            // Read failures inside forEachLineQuietly are swallowed there and do not reach the
            // catch below.
            File("/proc/self/status").forEachLineQuietly { line ->
                when {
                    line.startsWith("VmSize") -> {
                        sb.append("VmSize=").append(matchValue(VSS_REGEX, line)).append("|")
                    }
                    line.startsWith("VmRSS") -> {
                        sb.append("VmRSS=").append(matchValue(RSS_REGEX, line)).append("|")
                    }
                    line.startsWith("Threads") -> {
                        sb.append("Threads=").append(matchValue(THREADS_REGEX, line)).append("|")
                    }
                    line.startsWith("FDSize") -> {
                        sb.append("FDSize=").append(matchValue(FDSIZE_REGEX, line)).append("|")
                    }
                }
            }
            // Counts the entries in the fd directory; if the listing is unavailable, listFiles
            // returns null and the count becomes 0.
            val fdCount = File("/proc/self/fd").listFiles()?.size ?: 0
            sb.append("fdCount=").append(fdCount).append("|")
            AppInfoUtils.getInternalSdSize(sb)

            if (app != null) {
                appendMemeryInfo(app, sb)
            }
            // The closing brace is added only if nothing above throws; otherwise the partial text
            // is returned without it.
            sb.append("}")
        } catch (e: Throwable) {
            LogUtil.e(TAG,"getAppInfo --> ${e.message}")
        }
        return sb.toString()
    }

    // 扩展函数，用于安全地处理每一行
    fun File.forEachLineQuietly(charset: Charset = Charsets.UTF_8, action: (String) -> Unit) {
        // Any exception from opening or reading is caught and printed; lines handled before a
        // failure keep their effects, and forEachLine closes the reader once reading ends.
        runCatching {
            BufferedReader(InputStreamReader(FileInputStream(this), charset)).forEachLine(action)
        }.exceptionOrNull()?.printStackTrace()
    }

}
