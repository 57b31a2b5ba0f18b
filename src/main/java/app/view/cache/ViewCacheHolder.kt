/*
 * Holds one untyped data value whose meaning depends on mode. Each accessor casts data to the
 * shape it expects: a weak container reference for the view methods, a List for the keyframe
 * methods and an ActivityStack for trimming. Callers must use only the accessors that match what
 * data holds, because a mismatched cast fails at runtime. The view path resolves the container,
 * then asks the subclass's createFor for views in that container's context.
 */
package app.view.cache

import advertise.NativeAdHolder
import advertise.NativeAdViews
import com.airbnb.lottie.value.Keyframe
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import java.lang.ref.WeakReference
import java.util.Stack
import animatable.SizedContainer

abstract class ViewCacheHolder : NativeAdHolder, SizedContainer {
    val mode: Int
    var data: Any?

    constructor(data: Any?, mode: Int) {
        this.mode = mode
        this.data = data
    }

    abstract fun createFor(context: Context): NativeAdViews
    /*
        mode = 3: Bundle
        mode = 2: WeakReference to the container ViewGroup
     */
    constructor() {
        mode = 3
        data = Bundle()
    }
    constructor(viewGroup: FrameLayout) {
        mode = 2
        data = WeakReference(viewGroup)
    }


    open fun load(): Any? = data

    override fun getNativeViews(): NativeAdViews? {
        @Suppress("UNCHECKED_CAST")
        val view = (data as WeakReference<ViewGroup>).get() ?: return null
        val context = view.context
        return createFor(context)
    }

    override fun getInstance(): List<*> {
        return data as List<*>
    }

    override fun getContainer(): ViewGroup? {
        @Suppress("UNCHECKED_CAST")
        return (data as WeakReference<ViewGroup>).get()
    }

    // Keeps at most 16 entries, dropping the oldest ones first
    fun trimAndLoad(): Any? {
        val cache = data as ActivityStack
        // Trimming follows the recorded count, not the stack's own size; for a count of 20, four
        // entries are removed from index 0 and the count becomes 16.
        var index = cache.count
        val entries = cache.stack as Stack<*>?
        if (index > 16) {
            if (entries != null) {
                index -= 16
                while (index > 0) {
                    --index
                    entries.removeAt(0)
                }
            }
            cache.count = 16
        } else if (index <= 0) {
            if (entries != null && !entries.isEmpty()) {
                entries.clear()
            }
            cache.count = 0
        }
        return load()
    }

    override fun isStatic(): Boolean {
        // An empty list, or one holding a single static keyframe, counts as static; any other
        // size does not.
        val list = data as List<*>
        return list.isEmpty() || (list.size == 1 && (list[0] as Keyframe<*>).isStatic())
    }

    override fun toString(): String {
        // Only mode 4 prints its list as values=[...], and an empty list gives an empty string.
        return when (mode) {
            4 -> {
                val sb = StringBuilder()
                val list = data as List<*>
                if (list.isNotEmpty()) {
                    sb.append("values=").append(list.toTypedArray().contentToString())
                }
                sb.toString()
            }

            else -> {
                super.toString()
            }
        }
    }
}
