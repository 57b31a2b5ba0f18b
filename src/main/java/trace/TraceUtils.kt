package trace

import android.content.Context
import android.util.Pair
import android.view.View
import app.task.dispatch.AnalyticsTracker
import pay.ActivityTrack

/** Where a tap came from: the page of a context, and the track data a view carries. */
object TraceUtils {
    /** The page that [context] shows, as (page id, page name) for the reports. */
    fun getPageSource(context: Context): Pair<*, *>? = AnalyticsTracker.getPageInfo(context)

    /** The view keeps [data] as its tag, so later reports of the view find what it showed. */
    fun attachTrackData(view: View, data: ActivityTrack, exposure: Boolean) {
        view.tag = data
    }
}
