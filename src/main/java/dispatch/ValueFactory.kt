package dispatch

import android.content.Context
import com.fenlevel.common.TagAdapter

/**
 * Makes the value of a lazy property from [target], chosen by [kind]: 14 the tag list adapter of a
 * series card (MultiTypeHolder), made on the card's context when it is first bound.
 */
class ValueFactory(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        14 -> TagAdapter(target as Context)
        else -> throw IllegalArgumentException("no lazy value of kind $kind")
    }
}
