/*
 * Handles a view click according to kind. Kinds 0 to 7 each pass the listener and the view to a
 * different static method of Ug. Kind 8 and every other value run the listener directly and then
 * report the click to Sensors Data auto-tracking.
 */
package dispatch

import android.view.View
import com.inmobi.media.Ug
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ClickDispatcher(
    val kind:Int,
    val listener:(View) -> Unit,
) : View.OnClickListener{

    override fun onClick(view:View) {
        when(kind){
            0 -> {
                Ug.a(listener, view)
            }

            1 -> {
                Ug.b(listener, view)
            }

            2 -> {
                Ug.c(listener, view)
            }

            3 -> {
                Ug.d(listener, view)
            }

            4 -> {
                Ug.e(listener, view)
            }

            5 -> {
                Ug.f(listener, view)
            }

            6 -> {
                Ug.g(listener, view)
            }

            7 -> {
                Ug.h(listener, view)
            }

            8 ->{
                // The listener runs before the click is tracked, so a listener that throws skips
                // the tracking.
                val item = this.listener
                item.invoke(view)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }

            else -> {
                val item2 = this.listener
                item2.invoke(view)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
