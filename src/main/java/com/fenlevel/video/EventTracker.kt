package com.fenlevel.video

import app.ads3.AdShareUtils

/**
 * Sends an event to every analytics service that the app registers (AdShareUtils' analytics
 * services): an event by name, or a tapped element by its id and the page it is on.
 */
object EventTracker {
    @JvmStatic
    fun getInstance() = AdShareUtils.getAnalyticsServices()!!

    @JvmStatic
    fun track(elementId: String, pageName: String) {
        getInstance().logEvent(elementId, pageName)
    }
}
