package scheduler

import com.fenlevel.common.guide.GuideActivity
import java.lang.ref.WeakReference

/**
 * A delayed step against a weakly held screen, chosen by kind: 1 ends the guide screen's wait
 * once the account has come (the guide opens home).
 */
class CountDownRunnable(private val kind: Int, private val reference: WeakReference<*>) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (reference.get() as GuideActivity?)?.takeUnless { it.isFinishing }?.onDelayedTask()
        }
    }
}
