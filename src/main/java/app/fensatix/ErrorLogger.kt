/*
 * Remembers objects that crashed while enabled is true, and reports the throwable only when
 * F_2.c() returns true; isCrashed answers from the same set.
 */
package app.fensatix

import com.facebook.internal.instrument.ExceptionAnalyzer
import com.tormelin.common.CommonUtils
import com.facebook.F_2
import com.facebook.internal.instrument.InstrumentData
import com.facebook.t_2
import java.util.Collections
import java.util.WeakHashMap

object ErrorLogger {
    // Other callers name the same check and report in other words.
    @JvmStatic fun isDisabled(instance: Any): Boolean = isCrashed(instance)
    @JvmStatic fun shouldSkip(instance: Any): Boolean = isCrashed(instance)
    @JvmStatic fun isBlocked(instance: Any): Boolean = isCrashed(instance)
    @JvmStatic fun logError(instance: Any, throwable: Throwable?) = recordCrash(instance, throwable)
    @JvmStatic fun report(instance: Any, throwable: Throwable?) = recordCrash(instance, throwable)

    /**
     * 若为true，将记录闪退的实例对象
     */
    var enabled = false
    /**
     * The set is backed by WeakHashMap keys, so an entry disappears once its instance is no longer
     * strongly referenced elsewhere.
     */
    private val crashedObjects = Collections.newSetFromMap<Any>(WeakHashMap())

    @JvmStatic
    fun recordCrash(instance: Any, throwable: Throwable?) {
        // While disabled nothing is recorded, so isCrashed returns false for instances seen during
        // that time.
        if (!enabled) return
        crashedObjects.add(instance)
        val context = t_2.a
        if (F_2.c()) {
            ExceptionAnalyzer.execute(throwable)
            CommonUtils.createThrowableReport(throwable, InstrumentData.Type.CrashShield).save()
        }
    }

    @JvmStatic
    fun isCrashed(instance: Any): Boolean = crashedObjects.contains(instance)

    @JvmStatic
    fun isCrashing(instance: Any): Boolean = isCrashed(instance)

    @JvmStatic
    fun handle(instance: Any, throwable: Throwable?) = recordCrash(instance, throwable)

    @JvmStatic
    fun handleThrowable(instance: Any, throwable: Throwable?) = recordCrash(instance, throwable)
}
