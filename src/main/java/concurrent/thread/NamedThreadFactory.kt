/*
 * Creates threads whose name prefix depends on the type code given to the constructor, each
 * followed by a counter that starts at 1 and is shared by all threads from the same factory. Type
 * 1 also logs each name when debugging is on, and any type other than 0, 1 or 2 gets maximum
 * priority.
 */
package concurrent.thread

import com.tormelin.net.app.ConfigKeys
import com.tormelin.net.app.ConfigRegistry
import com.tormelin.extend.NetSupport.Logger
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * 按类型创建带编号名称的线程
 */
class NamedThreadFactory(private val type: Int) : ThreadFactory {
    /**
     * Atomic, so names stay distinct when several pool threads call newThread at once.
     */
    private val threadNumber = AtomicInteger(1)

    override fun newThread(runnable: Runnable): Thread {
        return when (type) {
            0 -> Thread(runnable, "ConcurrencyUtil#" + threadNumber.getAndIncrement())
            1 -> {
                val name = "CD-Thread #" + threadNumber.getAndIncrement()
                val debug = (try {
                    ConfigRegistry.getConfiguration(ConfigKeys.DEBUG)
                } catch (e: Exception) {
                    null
                }) as Boolean?
                if (debug == true) {
                    Logger.log("create Thread :$name");
                }
                Thread(runnable, name)
            }
            2 -> {
                Thread(runnable, "CD-Rejected-Thread #" + threadNumber.getAndIncrement())
            }
            else -> {
                val thread = Thread(runnable, "MultiAsyncTask_MaxPriorityThread # " + threadNumber.getAndIncrement())
                thread.priority = Thread.MAX_PRIORITY
                thread
            }
        }
    }

}
