/*
 * One class that its callers make in several shapes, each with its own members:
 * - the app's stack of open activities (getInstance, instance, getStack, activities): items holds
 *   them oldest first, count follows their number, and finishUntil closes those above a class;
 * - a weak bitmap cache (made with a mode and a flag, as MemoryCacheBuilder's policy);
 * - the order-fix completion (made with the source position and the fix service's reference):
 *   onComplete goes on to query the owned in-app purchases while that service is alive;
 * - a flow-layout row (of): payload carries the layout's settings, count the views in the row;
 * - a character buffer (buffer, size, ensureCapacity, write);
 * - a pending-result counter (pendingCount, onFinished), locked on the instance.
 */
package app.view.cache

import android.app.Activity
import android.graphics.Bitmap
import app.cache2.CachePolicy2
import app.cache2.CacheValue
import app.callback2.RefreshCallback
import coil.memory.MemoryCache
import com.android.billingclient.api.BillingClient
import com.fenlevel.dialog.ActionRouter
import com.ralmetix.business.GoogleOrderFixService
import java.lang.ref.WeakReference
import java.util.Stack

class ActivityStack : CachePolicy2 {

    @JvmField
    var mode = 0

    @JvmField
    var sourcePosition = 0

    @JvmField
    var reference: WeakReference<*>? = null

    @JvmField
    var count = 0

    @JvmField
    var payload: Any? = null

    @JvmField
    var pendingCount = 0

    @JvmField
    var onFinished: Any? = null

    @JvmField
    var buffer: Any? = CharArray(64)

    /** The activities of the app's stack, oldest first; count follows its size. */
    val items: Stack<Activity?> = object : Stack<Activity?>() {
        override fun add(element: Activity?): Boolean = super.add(element).also { count = size }
        override fun remove(element: Activity?): Boolean = super.remove(element).also { count = size }
    }

    val stack: Stack<Activity?> get() = items

    /** The characters written to the buffer, or the number of activities in the stack. */
    var size = 0
        get() = if (mode == 0) items.size else field

    private val weakEntries = HashMap<MemoryCache.Key, WeakReference<CacheValue>>()

    constructor()

    constructor(mode: Int, flag: Byte) {
        this.mode = mode
    }

    constructor(sourcePosition: Int, reference: WeakReference<*>?) {
        this.mode = 2
        this.sourcePosition = sourcePosition
        this.reference = reference
    }

    fun get(index: Int): Activity? = items.getOrNull(index)

    fun getActivity(index: Int): Activity? = get(index)

    /** Finishes every activity above the newest one of the given class. */
    fun finishUntil(cls: Class<*>) {
        val index = items.indexOfLast { it != null && cls.isInstance(it) }
        if (index < 0) return
        for (i in items.size - 1 downTo index + 1) items[i]?.finish()
    }

    /** After the prices are refreshed, the fix goes on with the owned in-app purchases. */
    fun onComplete() {
        val service = reference?.get() as GoogleOrderFixService? ?: return
        if (service.destroyed) return
        val ref = WeakReference(service)
        service.billingHelper?.queryPurchases(BillingClient.ProductType.INAPP, ActionRouter(29, ref, RefreshCallback(11, ref)))
    }

    fun ensureCapacity(start: Int, extra: Int) {
        mode = 5
        val chars = buffer as CharArray
        if (start + extra > chars.size) buffer = chars.copyOf(maxOf(start + extra, chars.size * 2))
    }

    fun write(value: String) {
        ensureCapacity(size, value.length)
        value.toCharArray(buffer as CharArray, size)
        size += value.length
    }

    override fun getCachedEntry(key: MemoryCache.Key): CacheValue? = synchronized(weakEntries) { weakEntries[key]?.get() }

    override fun onBitmapLoaded(key: MemoryCache.Key?, bitmap: Bitmap?, extras: Map<*, *>?, size: Int) {
        if (key == null || bitmap == null) return
        @Suppress("UNCHECKED_CAST")
        val value = CacheValue(bitmap, (extras ?: emptyMap<String, Any>()) as Map<String, Any>)
        synchronized(weakEntries) { weakEntries[key] = WeakReference(value) }
    }

    companion object {
        private val appStack = ActivityStack()

        @JvmField
        val activities: Stack<Activity?> = appStack.items

        /** The stack that finds fall back on. */
        @JvmField
        val defaultStack = appStack

        @JvmField
        val instance: ActivityStack = appStack

        fun instance(): ActivityStack = appStack

        @JvmStatic
        fun getInstance(): ActivityStack = appStack

        fun getStack(): ActivityStack = appStack

        /** The row state that a flow layout keeps in its field: made with those settings as payload. */
        @JvmStatic
        fun of(settings: Any?): ActivityStack = ActivityStack().also { it.mode = 4; it.payload = settings }
    }
}
