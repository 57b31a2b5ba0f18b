/*
 * The text transformers of inflated views that the app registers at start (a renamed class): the
 * attribute names whose texts are set from string ids, beyond those the view transformers know.
 */
package f5

import com.fenlevel.TransformRule
import dynamicstring.TextTransformer

class c_2 {
    @JvmField
    val transformers = ArrayList<TextTransformer>()

    fun a(transformer: TextTransformer) {
        transformers.add(transformer)
    }

    /** The attribute names of all registered transformers: kind 1 holds a set, kind 0 a rule. */
    fun attributeNames(): Set<String> = transformers.flatMapTo(HashSet()) {
        when (val target = it.target) {
            is TransformRule -> target.attributes
            is Set<*> -> target.filterIsInstance<String>()
            else -> emptyList()
        }
    }
}
