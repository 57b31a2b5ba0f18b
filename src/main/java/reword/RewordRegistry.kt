package reword

import android.util.SparseArray
import app.lazy2.LazyHolder
import app.lazy2.TransformerChain

/**
 * The app's reword state: the string attributes recorded for each inflated view (by view id, an
 * attribute name to its string resource id) and the transformers that set them again on a view.
 */
object RewordRegistry {
    @JvmField
    val manager = Manager()

    class Manager {
        @JvmField
        val viewAttributes = SparseArray<Map<String, Int>>()

        val transformers: TransformerChain
            get() = LazyHolder.lazyValue.value as TransformerChain
    }
}
