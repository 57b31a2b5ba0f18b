package helper

import advertise.AdError2
import analytics.Logger

/** Reports a failed ad load at a position, through the Logger's ad error report. */
object AdReporter {
    @JvmStatic
    fun reportLoadFailed(error: AdError2?, position: String, interstitial: Boolean) {
        Logger.reportAdError(error, position, interstitial)
    }
}
