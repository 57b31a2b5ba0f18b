/*
 * ViewPump's layout inflater, under the renamed (R8) name that the code calls (no artifact holds it;
 * it stands in the tree with the rest of ViewPump): the inflater of a wrapped context. Each view it
 * makes passes ViewPump.d's chain of interceptors, whose last step makes it with the request's
 * creator: a bare name through the platform's widget packages (f) and then b(), its own view creation
 * without a parent (TaggedHandler 28), or a(), its own with a parent (ResponseWrapper); a view of a
 * factory set on it through that factory (TaggedHandler 29, TaskDispatcher 25). g is the inflater's
 * constructor-arguments field, found on first use.
 */
package io.github.inflationx.viewpump.internal

import analytics.ResponseWrapper
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.dispatch4.TaggedHandler
import app.router.TaskDispatcher
import io.github.inflationx.viewpump.FallbackViewCreator
import io.github.inflationx.viewpump.InflateRequest
import io.github.inflationx.viewpump.ViewPump
import java.lang.reflect.Field

class f : LayoutInflater {
    constructor(context: Context) : super(context)

    constructor(original: LayoutInflater, context: Context) : super(original, context)

    override fun cloneInContext(newContext: Context): LayoutInflater = f(this, newContext)

    override fun onCreateView(name: String, attrs: AttributeSet?): View? =
        inflate(name, context, attrs, null, TaggedHandler(this))

    override fun onCreateView(parent: View?, name: String, attrs: AttributeSet?): View? =
        inflate(name, context, attrs, parent, ResponseWrapper(this))

    override fun setFactory(factory: Factory) {
        val creator = TaggedHandler(factory)
        super.setFactory(Factory { name, context, attrs -> inflate(name, context, attrs, null, creator) })
    }

    override fun setFactory2(factory: Factory2) {
        val creator = TaskDispatcher(factory)
        super.setFactory2(object : Factory2 {
            override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? =
                inflate(name, context, attrs, parent, creator)

            override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
                onCreateView(null, name, context, attrs)
        })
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

        /** The view that ViewPump.d's chain makes for a name, with [creator] as its last step. */
        private fun inflate(name: String, context: Context, attrs: AttributeSet?, parent: View?, creator: FallbackViewCreator) =
            ViewPump.d!!.a(InflateRequest(name, context, attrs, parent, creator)).view
    }
}
