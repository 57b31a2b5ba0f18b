package metrics

import android.util.Log
import app.locale.MetricsSource

/** Writes what a metrics source has collected (counters, timers, histograms) to the log. */
open class MetricsReporter(private val tag: String) {
    open fun report(source: MetricsSource) {
        Log.d(tag, "counters=${source.counters} timers=${source.timers} histograms=${source.histograms}")
    }

    companion object {
        @JvmStatic
        fun report(reporter: MetricsReporter, source: MetricsSource) = reporter.report(source)
    }
}
