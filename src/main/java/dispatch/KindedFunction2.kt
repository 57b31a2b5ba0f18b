// The fold step of kind 2 and up reads the collect context of kotlinx-coroutines' own SafeCollector.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dispatch

import com.inmobi.media.Ua
import com.inmobi.media.V5
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.r_2
import kotlinx.coroutines.n0_2
import kotlinx.coroutines.o_2
import kotlinx.coroutines.v0

/**
 * target is the receiver for kinds 0 and 1, and the SafeCollector for every other kind.
 */
class KindedFunction2(
    val target:Any?,
    val kind:Int,
) : Function2<Any?, Any?, Any?>{
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when(this.kind){
            0 -> {
                return Ua.a(this.target as Ua, p1 as String, p2 as Map<Any?, Any?>)
            }
            1 -> {
                return V5.a(this.target as V5, p1 as String, p2 as Map<String, Any?>)
            }
            else -> {
                // A fold step from an Int count over the emitting context: each element must equal
                // the element held under the same key in the collect context.
                val element = p2 as CoroutineContext.Element
                val key: CoroutineContext.Key<*> = element.key
                val element1 = (this.target as SafeCollector<*>).collectContext
                    .get(key)

                var update = p1 as Int
                // For this key the emitting job need not equal the collector's job. The loop
                // climbs parents while the current job is an r_2, and stops at null, at the
                // collector's job or at any other job.
                if (key === n0_2.a) {
                    val job = element1 as Job?
                    var child: Job? = element as Job

                    // Walk up through scope coroutines until the collector's job or another job is reached
                    while (true) {
                        if (child == null) {
                            child = null
                            break
                        }
                        if (child === job) break
                        if (child !is r_2<*>) break

                        child = (v0.b.get(child) as o_2?)?.parent
                    }

                    if (child !== job) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $child, expected child of $job.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // With no job in the collect context the walk must end at null, and the count
                    // is left as it is.
                    update = if (job != null) update + 1 else  update
                } else {
                    // Int.MIN_VALUE keeps the total far below any element count even after later
                    // increments, so the mismatch survives the rest of the fold.
                    update = if (element !== element1) Int.MIN_VALUE else update + 1
                }
                return update
            }
        }
    }
}
