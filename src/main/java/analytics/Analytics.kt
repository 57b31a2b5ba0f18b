package analytics

import app.ads3.AdShareUtils

/** The app's analytics: every analytics service found, as one (AdShareUtils builds it once). */
object Analytics {
    @JvmStatic
    fun getInstance(): CompositeAnalyticsApi = AdShareUtils.getAnalyticsServices()!!
}
