/*
 * Returns one lazily built f for layout-inflater lookups and defers every other service name to
 * the base context.
 */
package io.github.inflationx.viewpump

import android.content.Context
import android.content.ContextWrapper
import io.github.inflationx.viewpump.internal.f
import kotlin.LazyThreadSafetyMode

class ViewPumpContextWrapper(
    base: Context,
    val a: ViewPump
) : ContextWrapper(base) {

    companion object {
        const val c: Int = 0
    }

    /**
     * NONE uses no locking, so first access from two threads could build two instances.
     */
    private val inflater: f by lazy(LazyThreadSafetyMode.NONE) {
        f(this)
    }

    override fun getSystemService(name: String): Any? {
        return if (Context.LAYOUT_INFLATER_SERVICE == name) {
            inflater
        } else super.getSystemService(name)
    }

}
