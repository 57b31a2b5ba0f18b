/*
 * Adapts one untyped delegate to several roles: the native-ad view getters read widgets from it as
 * a LayoutDefaultNativeAdBinding, the result and lifecycle callbacks forward to it as a
 * ResultCallback, and the write methods append text to it as an ActivityStack. Which methods may
 * be called depends on what the delegate actually is, since each method casts it to its own type.
 * The starRatingEnabled flag links the view side and the callback side. writeString builds a
 * quoted, escaped string from the marker and replacement tables in C_2.
 */
package app.ads.nativead

import advertise.AdInfo
import advertise.AdError2
import advertise.NativeAdViews
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ads3.AdShareUtils
import app.view.cache.ActivityStack
import app.view.cache.EventBus
import com.facebook.appevents.i
import com.fenlevel.databinding.LayoutDefaultNativeAdBinding
import kotlinx.serialization.json.internal.C_2
import app.lanrovel.ResultCallback
import app.message.EventListener2

class NativeAdAdapter : NativeAdViews, EventListener2, ResultCallback {
    /**
     * Decides whether getStarRating exposes the binding's star rating group, and lets onResult
     * reload localized strings even when the request failed.
     */
    @JvmField
    var starRatingEnabled = false
    /**
     * Must be of the type that each called method casts it to; only onResult, onStart and onFinish
     * accept null, and they then forward nothing.
     */
    @JvmField
    var delegate: Any? = null

    /** As AdManager2's ad state: whether the ad is shown even while loading (the show's bundle). */
    @JvmField
    var forcePlay = false

    constructor(delegate: Any?, starRatingEnabled: Boolean) {
        this.delegate = delegate
        this.starRatingEnabled = starRatingEnabled
    }

    /**
     * The writer form turns star rating on, so a later onResult reloads strings whether or not the
     * request succeeded.
     */
    constructor(writer: ActivityStack) {
        delegate = writer
        starRatingEnabled = true
    }

    constructor()

    fun release() {}

    override fun getHeadlineView(): TextView {
        val binding = delegate as LayoutDefaultNativeAdBinding
        return binding.headline
    }

    override fun getAdChoicesContainer(): ViewGroup {
        val binding = delegate as LayoutDefaultNativeAdBinding
        val container = binding.root
        return container
    }

    /**
     * Records 1 for success and -1 for failure in i.langRequestState. The map is cast to a mutable
     * string map, so its entries must be strings whenever a reload happens.
     */
    override fun onResult(map: Map<*, *>, success: Boolean) {
        i.langRequestState = if (success) 1 else -1
        if (success || starRatingEnabled) {
            i.reloadLocalizedStrings(map as MutableMap<String, String>)
        }
        val callback = delegate as ResultCallback?
        callback?.onResult(map, success)
    }

    override fun getCallToActionView(): Button {
        val binding = delegate as LayoutDefaultNativeAdBinding
        return binding.callToAction
    }

    override fun getMediaContent(): FrameLayout {
        val binding = delegate as LayoutDefaultNativeAdBinding
        return binding.mediaContent
    }

    /**
     * When disabled, returns null without reading the delegate, so it works with a delegate of any
     * type.
     */
    override fun getStarRating(): ViewGroup? {
        return if (starRatingEnabled) {
            val binding = delegate as LayoutDefaultNativeAdBinding
            binding.starRating
        } else null
    }

    override fun getBodyView(): TextView {
        val binding = delegate as LayoutDefaultNativeAdBinding
        val secondary = binding.secondary
        return secondary
    }

    fun enableStarRating() {
        starRatingEnabled = true
    }

    fun disableStarRating() {
        starRatingEnabled = false
    }

    /**
     * Has the same effect as disableStarRating.
     */
    fun hideStarRating() {
        starRatingEnabled = false
    }

    fun writeByte(value: Byte) {
        (delegate as ActivityStack).write(value.toString())
    }

    /**
     * Reserves one slot at the current size, stores the char there and advances size by one.
     */
    fun writeChar(value: Char) {
        val writer = delegate as ActivityStack
        writer.ensureCapacity(writer.size, 1)
        (writer.buffer as CharArray)[writer.size++] = value
    }

    /**
     * Does nothing when no analytics services are available; otherwise it sends the event under
     * EventBus.eventSource.
     */
    override fun onEvent(eventName: String?, bundle: Bundle?) {
        val services = AdShareUtils.getAnalyticsServices()
        services?.onEvent(EventBus.eventSource, eventName, bundle)
    }

    override fun onFinish() {
        val callback = delegate as ResultCallback?
        callback?.onFinish()
    }

    override fun onStart() {
        val callback = delegate as ResultCallback?
        callback?.onStart()
    }

    fun writeInt(value: Int) {
        (delegate as ActivityStack).write(value.toString())
    }

    fun writeLong(value: Long) {
        (delegate as ActivityStack).write(value.toString())
    }

    fun writeRaw(value: String) {
        (delegate as ActivityStack).write(value)
    }

    override fun getIconView(): ImageView {
        val binding = delegate as LayoutDefaultNativeAdBinding
        return binding.icon
    }

    fun writeShort(value: Short) {
        (delegate as ActivityStack).write(value.toString())
    }

    /**
     * Reserves room for the value plus two quotes, writes the opening quote and bulk-copies the
     * value, then scans the copy. If no character is marked in C_2.b, only the closing quote is
     * added. For example, "ab" appended at size 5 with no marked chars puts a quote at 5, the
     * chars at 6 and 7, a closing quote at 8, and sets size to 9.
     */
    fun writeString(value: String) {
        val writer = delegate as ActivityStack
        writer.ensureCapacity(writer.size, value.length + 2)
        val buffer = writer.buffer as CharArray
        val start = writer.size
        val firstChar = start + 1
        buffer[start] = '"'
        val length = value.length
        value.toCharArray(buffer, firstChar, 0, length)
        val end = length + firstChar
        var position = firstChar
        while (position < end) {
            val ch = buffer[position]
            val markers = C_2.b
            // A character whose code lies past the end of the table, or whose marker is zero, is
            // kept as copied.
            if (ch.code >= markers.size || markers[ch.code].toInt() == 0) {
                position++
                continue
            }
            // A character needs escaping: rewrite the rest of the value with escape sequences
            for (index in position - firstChar until value.length) {
                // Room for a two-char escape is reserved before each character, since the buffer
                // may need to grow at any step.
                writer.ensureCapacity(position, 2)
                val current = value[index]
                val escapeMarkers = C_2.b
                if (current.code < escapeMarkers.size) {
                    val marker = escapeMarkers[current.code]
                    if (marker.toInt() != 0) {
                        // Marker 1 selects a whole replacement string from C_2.a; any other
                        // nonzero marker becomes a backslash followed by the marker's char.
                        if (marker.toInt() == 1) {
                            val escaped = C_2.a[current.code]!!
                            writer.ensureCapacity(position, escaped.length)
                            escaped.toCharArray(writer.buffer as CharArray, position, 0, escaped.length)
                            position += escaped.length
                            writer.size = position
                            continue
                        }
                        val target = writer.buffer as CharArray
                        target[position] = '\\'
                        target[position + 1] = marker.toInt().toChar()
                        position += 2
                        writer.size = position
                        continue
                    }
                }
                (writer.buffer as CharArray)[position] = current
                position++
            }
            // The escaping path writes its own closing quote and returns, so it skips the ending
            // below.
            writer.ensureCapacity(position, 1)
            (writer.buffer as CharArray)[position] = '"'
            writer.size = position + 1
            return
        }
        // This is reached only when no character needed escaping, and the initial reservation
        // already left space at end.
        buffer[end] = '"'
        writer.size = end + 1
    }

    fun close() {}

    companion object {
        /**
         * Builds an error that carries the ad's sdk type, ad type, id and key, with the fixed code
         * 9999, the message shown and null as the last argument.
         */
        @JvmStatic
        fun invalidActivityError(info: AdInfo): AdError2 {
            return AdError2(
                info.sdkType,
                info.adType,
                info.adId,
                info.adKey,
                9999,
                "Activity is not valid",
                null
            )
        }
    }
}
