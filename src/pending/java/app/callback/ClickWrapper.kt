/*
 * Hands a click on one of several views to a shared handler, which reads the view it gets; index
 * tells the views apart for the reader.
 */
package app.callback

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ClickWrapper(private val handler: (Any?) -> Any?, val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        handler(view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
