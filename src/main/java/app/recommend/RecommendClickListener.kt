/*
 * Routes clicks inside a recommend dialog. Type 0 calls the holder's action handler. Any other
 * type builds a pay request, logs the click with the holder's stat data and the item's pay
 * channel, then hands the request to holder.onPay. Both paths end with Sensors click tracking.
 */
package app.recommend

import android.view.View
import app.task.dispatch.AnalyticsTracker
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class RecommendClickListener(val holder: RecommendDialogBase, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {

        when (type) {
            0 -> {
                holder.onActionClick()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            else -> {
                val wrapperData = holder.buildPayRequest()
                // v!! throws when the click arrives without a view, before onPay is reached.
                AnalyticsTracker.trackClick(
                    v!!,
                    "",
                    holder.statData,
                    wrapperData.shopItemData?.payChannelId,
                    false
                )
                holder.onPay(wrapperData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
