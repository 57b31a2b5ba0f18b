/*
 * Stand-in for a renamed (R8) internal of ViewPump that the code calls under this name (no artifact
 * holds it): the layout inflater of a wrapped context. It makes views as the platform's inflater does,
 * trying the platform's widget packages (f) for bare names; b() and a() are its own view creation
 * for a name, without and with a parent; g is the inflater's constructor-arguments field, found on
 * first use. It runs no interceptors of its own.
 */
package io.github.inflationx.viewpump.internal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import java.lang.reflect.Field

class f : LayoutInflater {
    constructor(context: Context) : super(context)

    constructor(original: LayoutInflater, context: Context) : super(original, context)

    override fun cloneInContext(newContext: Context): LayoutInflater = f(this, newContext)

    override fun onCreateView(name: String, attrs: AttributeSet?): View? {
        for (prefix in f) {
            try {
                createView(name, prefix, attrs)?.let { return it }
            } catch (e: ClassNotFoundException) {
            }
        }
        return super.onCreateView(name, attrs)
    }

    private fun createOwnView(parent: View?, name: String, attrs: AttributeSet?): View? =
        if (parent == null) super.onCreateView(name, attrs) else super.onCreateView(parent, name, attrs)

    companion object {
        @JvmField
        val f = listOf("android.widget.", "android.webkit.", "android.app.")

        @JvmField
        val g: Lazy<Field?> = lazy {
            try {
                LayoutInflater::class.java.getDeclaredField("mConstructorArgs").apply { isAccessible = true }
            } catch (e: NoSuchFieldException) {
                null
            }
        }

        @JvmStatic
        fun b(inflater: f, name: String, attrs: AttributeSet?): View? = inflater.createOwnView(null, name, attrs)

        @JvmStatic
        fun a(inflater: f, parent: View?, name: String, attrs: AttributeSet?): View? =
            inflater.createOwnView(parent, name, attrs)
    }
}
