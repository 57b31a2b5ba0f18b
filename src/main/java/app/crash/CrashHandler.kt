/*
 * Wraps the previously installed uncaught-exception handler. On a crash it walks the throwable and
 * its cause chain, and at the first stack frame that InstrumentUtility.isFromFbOrMeta accepts, it
 * runs ExceptionAnalyzer on the top throwable and saves a crash report. It then hands the crash to
 * the wrapped handler, if there is one.
 */
package app.crash

import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.InstrumentData.Builder as CrashReportFactory
import com.facebook.internal.instrument.InstrumentData
import com.fenlevel.account.AdFlowController

class CrashHandler(val defaultHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {

    companion object {
        var instance: CrashHandler? = null
        val flowController = AdFlowController(27)
    }

    override fun uncaughtException(t: Thread, e: Throwable) { //主异常会输入这里
        var previous: Throwable? = null
        var current: Throwable? = e
        // The walk ends when the cause is null or a throwable is its own cause. The labeled break
        // stops the search after the first matching frame, so one crash saves at most one report.
        loop@ while (current != null && current != previous) {
            for (element in current.stackTrace) {
                if (InstrumentUtility.isFromFbOrMeta(element)) {
                    ExceptionAnalyzer.execute(e)
                    // The report is built from the outermost throwable e, not from the cause whose
                    // frame matched.
                    CrashReportFactory.build(e, InstrumentData.Type.CrashReport).save()
                    break@loop
                }
            }

            previous = current
            current = current.cause
        }

        // The crash is forwarded whether or not a report was saved, so the earlier handler still
        // sees it. When defaultHandler is null, handling ends here.
        defaultHandler?.uncaughtException(t, e)
    }
}
