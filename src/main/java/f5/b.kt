/*
 * The inflation step that sets an inflated view's texts from their string ids (a renamed class):
 * each view transformer of the chain (LazyHolder) that takes the view's class gets the string ids
 * of the attributes it knows or that are registered (a_2), so the texts come from the app's
 * current strings.
 */
package f5

import android.util.AttributeSet
import app.lazy2.LazyHolder
import app.lazy2.TransformerChain
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

object b {
    @JvmField
    val a: Interceptor = object : Interceptor {
        override fun intercept(chain: Interceptor.Chain): InflateResult {
            val result = chain.proceed(chain.request())
            val view = result.view ?: return result
            val attrs = result.attrs ?: return result
            val extra = a_2.a.value.attributeNames()
            for (transformer in LazyHolder.lazyValue.value as TransformerChain) {
                if (!transformer.b().isInstance(view)) continue
                val names = transformer.a() + extra
                val ids = stringIds(attrs, names)
                if (ids.isNotEmpty()) transformer.c(view, ids)
            }
            return result
        }
    }

    /** The string ids that [attrs] gives the attributes of [names] ("@string/x" references only). */
    private fun stringIds(attrs: AttributeSet, names: Set<String>): Map<String, Int> {
        val ids = HashMap<String, Int>()
        for (i in 0 until attrs.attributeCount) {
            val name = attrs.getAttributeName(i)
            if (name !in names) continue
            val id = attrs.getAttributeResourceValue(i, 0)
            if (id != 0) ids[name] = id
        }
        return ids
    }
}
