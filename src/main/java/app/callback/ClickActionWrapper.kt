/*
 * A click listener that needs nothing but the clicked view, chosen by kind: 6 opens the series in
 * the row's TAG_ITEM_OBJECT tag in the player; the other kinds (0 and 2 dialog backgrounds, 1 the
 * episode tags, 7 the free-unlock bar) take the click so that it goes no further.
 */
package app.callback

import android.view.View
import app.dialog.ParamBuilder
import app.startup.ResourceUtils
import com.fenlevel.R
import com.fenlevel.network.data.Series
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ClickActionWrapper(private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 6) {
            val series = view.getTag(R.id.TAG_ITEM_OBJECT) as? Series
            if (series != null) {
                ResourceUtils.sendEventForView(view, ParamBuilder(3).apply { setSeries(series) }.build())
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
