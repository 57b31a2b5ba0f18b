package events

import com.facebook.appevents.suggestedevents.SuggestedEventsManager
import java.util.concurrent.atomic.AtomicBoolean

/** The Facebook SDK's suggested events: [enabled] marks that they were set up. */
object FeatureTracker {
    @JvmField
    val enabled = AtomicBoolean(false)

    @JvmStatic
    fun enable() {
        SuggestedEventsManager.enable()
    }

    @JvmStatic
    fun initialize() {
        SuggestedEventsManager.enable()
    }
}
