/*
 * Provides a base decoder in which the single-value reads for double, char, string, float, boolean
 * and enum go through decodeValue and throw, while byte, long, short and int reads stay abstract
 * for subclasses. Each per-element read (descriptor plus index) ignores those arguments and
 * forwards to the matching single-value read, and structure and inline lookups return this same
 * decoder. The companion object adds static helpers that keep lazily cached shared state: a rating
 * formatter, a UMP API instance and a drawable pullover singleton. Log helpers append to
 * AppLogInfoActivity's buffer under its lock, trim it, and then ask its screen to refresh. File
 * reads flow from readFileBytes to readStreamBytes to copyStream.
 */
package app.codec

import android.graphics.Bitmap
import android.os.Build
import android.util.Log

import com.tormelin.common.data.IDrawablePullover
import com.tormelin.net.utils.NetIoUtils
import com.tormelin.ump.UmpFactoryGetInstance1
import com.tormelin.ump.UserMessagePlatformApi
import com.fenlevel.AppLogInfoActivity
import com.willy.ratingbar.PartialView

import app.locale2.AdConfig2
import consent.ConsentManager
import app.router.TaskDispatcher
import app.view.cache.EventBus
import app.callback.DispatchHandler
import pullover.DrawablePulloverFactory
import storage.kv.KeyValueStore
import tasks.UiTask
import app.date.DateUtils

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Date
import java.util.Locale
import java.util.ServiceLoader

import kotlinx.serialization.SerializationException

import okhttp3.ResponseBody

import retrofit2.Response

import app.serialization.b
import s5.g_2
import t5.a_2
import t5.c_2
import u5.i0_2

abstract class AbstractDecoder : c_2, a_2 {

    /**
     * Returning true means s never takes its null branch unless a subclass overrides this.
     */
    override fun A(): Boolean {
        return true
    }

    /**
     * A subclass that overrides decodeValue without throwing still gets a NullPointerException
     * here, so each of these reads must itself be overridden to be usable.
     */
    override fun B(enumDescriptor: g_2): Int {
        decodeValue()
        throw NullPointerException()
    }

    override fun C(descriptor: i0_2, index: Int): Char {
        return j()
    }

    /**
     * Hands this decoder to the deserializer, which calls back into the typed reads.
     */
    override fun <T> E(deserializer: b<T>): T {
        return deserializer.deserialize(this)
    }

    // Every typed read this decoder does not support ends here; it always throws.
    open fun decodeValue() {
        throw SerializationException("${this::class} can't retrieve untyped values")
    }

    override fun b(descriptor: g_2) {
    }

    /**
     * Returns this, so nested structures are read by the same decoder and share its state.
     */
    override fun c(descriptor: g_2): a_2 {
        return this
    }

    override fun e(descriptor: i0_2, index: Int): Byte {
        return D()
    }

    /**
     * The element's descriptor goes to z, which also returns this.
     */
    override fun f(descriptor: i0_2, index: Int): c_2 {
        return z(descriptor.d(index))
    }

    override fun i(): Double {
        decodeValue()
        throw NullPointerException()
    }

    override fun j(): Char {
        decodeValue()
        throw NullPointerException()
    }

    override fun k(): String {
        decodeValue()
        throw NullPointerException()
    }

    override fun l(descriptor: i0_2, index: Int): Short {
        return h()
    }

    override fun m(descriptor: g_2, index: Int): Double {
        return i()
    }

    override fun n(descriptor: g_2, index: Int): Boolean {
        return w()
    }

    override fun o(descriptor: g_2, index: Int): String {
        return k()
    }

    override fun r(descriptor: g_2, index: Int): Int {
        return q()
    }

    /**
     * previousValue is ignored; the result comes only from E or is null.
     */
    override fun <T : Any> s(
        descriptor: g_2,
        index: Int,
        deserializer: b<T?>,
        previousValue: T?
    ): T? {
        // Null is returned only when descriptor.b() is false and A() is false; with the A shown
        // here, E always runs.
        return if (!deserializer.descriptor.b() && !A())
            null
        else
            E(deserializer)
    }

    override fun u(descriptor: g_2, index: Int): Long {
        return g()
    }

    override fun v(): Float {
        decodeValue()
        throw NullPointerException()
    }

    override fun w(): Boolean {
        decodeValue()
        throw NullPointerException()
    }

    override fun x(descriptor: g_2, index: Int): Float {
        return v()
    }

    /**
     * Ignores previousValue and always deserializes afresh.
     */
    override fun <T> y(
        descriptor: g_2,
        index: Int,
        deserializer: b<T>,
        previousValue: T?
    ): T {
        return E(deserializer)
    }

    override fun z(descriptor: g_2): c_2 {
        return this
    }

    /**
     * D, g, h and q are the only reads subclasses must supply; e, u, l and r forward to them.
     */
    abstract override fun D(): Byte

    abstract override fun g(): Long

    abstract override fun h(): Short

    abstract override fun q(): Int

    companion object {
        @JvmField
        var pulloverFactory: DrawablePulloverFactory? = null

        @Volatile
        @JvmField
        var pulloverInstance: IDrawablePullover? = null

        @JvmField
        var cachedFlag: Boolean? = null

        /**
         * Created on the first computeRating call and reused afterwards.
         */
        @JvmField
        var ratioFormat: DecimalFormat? = null

        @JvmField
        var umpApi: UserMessagePlatformApi? = null

        /**
         * Once the log buffer passes MAX_LOG_CHARS it is cut back to at most TRIM_TO_CHARS,
         * keeping the newest text.
         */
        private const val MAX_LOG_CHARS = 200_000
        private const val TRIM_TO_CHARS = 160_000

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            // Null is a no-op, and any Throwable from close is logged, not rethrown.
            try {
                if (closeable == null) {
                    return
                }
                closeable.close()
            } catch (e: Throwable) {
                Log.e("IoUtils safeClose1", e.message, e)
            }

        }

        @JvmStatic
        fun logAnalyticsReport(label: String, message: String) {
            System.out.println("AnalyticsSa report   $message,tag:$label")

        }

        @JvmStatic
        fun computeRating(
            ratingBar: PartialView,
            ratingInterval: Float,
            touchPositionX: Float
        ): Float {
            // The English symbols with '.' as separator keep the formatted text parseable by
            // toFloat in any device locale.
            val formatter: DecimalFormat =
                ratioFormat ?: DecimalFormat(
                    "#.##",
                    DecimalFormatSymbols(Locale.ENGLISH).apply { decimalSeparator = '.' })
                    .also { ratioFormat = it }
            // Example: left 100, width 50, touch at 130 gives 30/50 = 0.6; with interval 0.5,
            // round(1.2) = 1 gives 0.5; with tag 3 the rating is 3 - (1 - 0.5) = 2.5. The view's
            // tag must be an Int, or the cast throws.
            val ratio = formatter.format((touchPositionX - ratingBar.left) / ratingBar.width)
                .toFloat()
            val difference = Math.round(ratio / ratingInterval) * ratingInterval
            val formatedRating: Float =
                formatter.format(ratingBar.tag as Int - (1 - difference)).toFloat()
            return formatedRating
        }

        @JvmStatic
        fun trimLogBuffer() {
            // Example: at 200,010 chars, removeCount is 40,010; cut then moves to just past the
            // next newline, so what remains starts on a whole line and is at most 160,000 chars.
            val logBuffer = AppLogInfoActivity.logBuffer
            if (logBuffer.length <= MAX_LOG_CHARS) return

            val removeCount = logBuffer.length - TRIM_TO_CHARS
            var cut = removeCount.coerceAtLeast(0)

            // 尽量“按行裁剪”：从 cut 往后找到最近的 '\n'
            while (cut < logBuffer.length && logBuffer[cut] != '\n') {
                cut++
            }
            if (cut < logBuffer.length) cut++ // 跳过换行符本身

            logBuffer.delete(0, cut.coerceAtMost(logBuffer.length))
        }

        @JvmStatic
        fun getUmpApi(): UserMessagePlatformApi {
            if (umpApi == null) {
                val iter =
                    ServiceLoader.load(UserMessagePlatformApi::class.java).iterator()
                if (iter.hasNext()) {
                    umpApi = iter.next()
                }
                if (umpApi == null) {
                    umpApi = UmpFactoryGetInstance1()
                }
            }
            return umpApi!!
        }

        @JvmStatic
        fun clearLog() {
            synchronized(AppLogInfoActivity.LOCK) {
                // Empties the shared log buffer; trimLogBuffer then has nothing to cut.
                AppLogInfoActivity.logBuffer.setLength(0)
                trimLogBuffer()
            }
            // Called after the lock is released, so the UI post does not run while the buffer is
            // held.
            refreshLogActivity()
        }

        /** Adds a line to the in-app log (kept short by trimLogBuffer) and refreshes its screen. */
        @JvmStatic
        fun log(tag: String, message: String) {
            // Appending and trimming under the same lock keeps the buffer from being seen above
            // its limit between the two steps.
            synchronized(AppLogInfoActivity.LOCK) {
                AppLogInfoActivity.logBuffer.append(tag).append(": ").append(message).append("\n")
                trimLogBuffer()
            }
            refreshLogActivity()
        }

        @JvmStatic
        fun refreshLogActivity() {
            (AppLogInfoActivity.activityRef?.get()?.let {
                EventBus.post(
                    it,
                    UiTask(27)
                )
            })
        }

        @JvmStatic
        fun getInstance(): IDrawablePullover = getDrawablePullover()

        /**
         * Double-checked locking so only one create() happens; a null result from create() makes
         * the final !! throw.
         */
        @JvmStatic
        fun getDrawablePullover(): IDrawablePullover {
            if (pulloverInstance == null) {
                synchronized(AbstractDecoder::class.java) {
                    if (pulloverInstance == null) {
                        pulloverInstance = pulloverFactory!!.create() as IDrawablePullover?
                    }
                }
            }
            return pulloverInstance!!
        }


        @JvmStatic
        fun readFileBytes(file: File): ByteArray? {
            var fis: FileInputStream? = null
            try {
                fis = FileInputStream(file)
                return readStreamBytes(fis)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } finally {
                closeQuietly(fis)
            }
            return null
        }


        @JvmStatic
        fun getBitmapSize(bitmap: Bitmap): Int {
            if (bitmap.isRecycled) {
                // A recycled bitmap has no pixels to measure, so this is treated as a caller
                // error.
                throw IllegalStateException("Cannot obtain size for recycled bitmap: $bitmap [" + bitmap.width + " x " + bitmap.height + "] + " + bitmap.config)
            }
            try {
                return bitmap.allocationByteCount
            } catch (e: Exception) {
                val config = bitmap.config

                val bytesPerPixel: Int
                if (config == Bitmap.Config.ALPHA_8) {
                    bytesPerPixel = 1
                } else if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) {
                    bytesPerPixel = 2
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.RGBA_F16) {
                    bytesPerPixel = 8
                } else {
                    bytesPerPixel = 4
                }

                return bitmap.width * bitmap.height * bytesPerPixel
            }

        }


        @Suppress("DEPRECATION")
        @JvmStatic
        fun isHardwareConfig(config: Bitmap.Config?): Boolean {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.HARDWARE
        }

        // The stored value is "<date>_<count>"; only a value that holds today's date counts.
        @JvmStatic
        fun getVideoCloseCount(): Int {
            val today = DateUtils.DATE_FORMAT.format(Date())!!
            // 获取 保存的 值
            val historyValue =
                KeyValueStore.getStore("setting").getString("setting_video_close_key", "")!!
            if (historyValue.isEmpty()) {
                return 0
            }
            if (historyValue.contains(today)) {
                val historyNumbers = historyValue.split("_")
                if (historyNumbers.size == 2) {
                    val videoCloseNumber = historyNumbers[1].toIntOrNull()
                    if (videoCloseNumber != null) {
                        return videoCloseNumber
                    }
                }
            }
            return 0
        }

        @JvmStatic
        fun readStreamBytes(inputStream: FileInputStream?): ByteArray? {
            val bos = ByteArrayOutputStream()
            try {
                copyStream(inputStream, bos)
                return bos.toByteArray()
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            } finally {
                closeQuietly(bos as Closeable?)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(inputStream: FileInputStream?, outputStream: ByteArrayOutputStream) {
            var buffer: ByteArray? = null
            var bis: BufferedInputStream? = null

            try {
                bis = BufferedInputStream(inputStream)
                buffer = NetIoUtils.bufferPool.acquire()
                do {
                    val read = bis.read(buffer)
                    if (read == -1) {
                        break
                    }
                    outputStream.write(buffer, 0, read)
                } while (true)
                outputStream.flush()
            } finally {
                closeQuietly(bis as Closeable?)
                NetIoUtils.bufferPool.release(buffer)
            }
        }

        @JvmStatic
        fun <T> wrapResponse(response: Response<T>?): DispatchHandler? {
            if (response == null) {
                return null
            }
            val rawResponse = response.raw()
            val body = response.body() as ResponseBody?
            response.errorBody()
            return DispatchHandler(body, rawResponse)
        }

        @JvmStatic
        fun canShowAds(): Boolean {
            if ((TaskDispatcher.getInstance().target as AdConfig2).settingEnabled) return false
            return ConsentManager.shouldShowConsent()
        }

        @JvmStatic
        fun isSettingEnabled(): Boolean {
            return (TaskDispatcher.getInstance().target as AdConfig2).settingEnabled
        }
    }

}
