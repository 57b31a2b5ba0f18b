/*
 * Packs one of six fixed calls, each taking two objects and a Boolean, into a Runnable so it can
 * be posted and run later. Three public constructors differ only in argument order and all
 * delegate to the private one. The third constructor fixes caseIndex at 3 for g0_2. run casts
 * first and second to the types its case needs, so a mismatch throws only when the Runnable runs.
 */
package dispatch

import androidx.work.impl.ExecutionListener
import androidx.work.impl.Processor
import androidx.work.impl.model.WorkGenerationalId
import com.angcyo.dsladapter.DslAdapterItem
import com.applovin.impl.g0_2
import com.applovin.impl.t2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRequestListener
import com.applovin.mediation.MaxAdRevenueListener
import com.inmobi.media.Di
import com.inmobi.media.ji
import com.inmobi.media.ki

class DispatchRunnable private constructor(val caseIndex: Int, val first: Any?, val flag: Boolean, val second: Any?) : Runnable {
    /**
     * The two general constructors take the same values in different orders; only caseIndex
     * changes behaviour.
     */
    constructor(first: Any?, second: Any?, flag: Boolean, caseIndex: Int) : this(caseIndex, first, flag, second)
    constructor(flag: Boolean, first: Any?, second: Any?, caseIndex: Int) : this(caseIndex, first, flag, second)
    constructor(c: g0_2, b: Boolean, d: Runnable) : this(3, c, b, d)

    override fun run() {
        val flag2 = flag
        when (caseIndex) {
            0 -> ji.a(first as ki, second as Di, flag2)
            // WorkManager's Processor tells its outside listeners, under its lock, that the work
            // ran (its listeners and lock are private, so they are read by name).
            1 -> {
                val processor = first as Processor
                fun field(name: String) = Processor::class.java.getDeclaredField(name).apply { isAccessible = true }.get(processor)
                synchronized(field("mLock")!!) {
                    @Suppress("UNCHECKED_CAST")
                    for (listener in field("mOuterListeners") as List<ExecutionListener>) {
                        listener.onExecuted(second as WorkGenerationalId, flag2)
                    }
                }
            }
            2 -> (first as DslAdapterItem).d(second, flag2)
            3 -> g0_2.a(first as g0_2, flag2, second as Runnable)
            // Case 4 accepts a null String in second. Any caseIndex outside 0 to 4 runs t2.t,
            // which needs a MaxAdRevenueListener and a MaxAd.
            4 -> t2.p(flag2, first as MaxAdRequestListener, second as String?)
            else -> t2.t(flag2, first as MaxAdRevenueListener, second as MaxAd)
        }
    }
}
