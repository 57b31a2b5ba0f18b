package app.recommend

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import analytics.ResponseWrapper
import app.series.SeriesClickCallback
import com.fenlevel.R
import com.fenlevel.dialog.ActionRouter
import com.tormelin.frame.inflate.DialogViewStubHolder
import recommend.SeriesData

/**
 * The content of the dialog of series that the player recommends when it is left (ActionRouter
 * 25, SeriesRecommendDialog): a card (SeriesRecommendHolder) for each series of its SeriesData.
 * A card's tap picks its series: the player plays it (ResponseWrapper.handleSeries, with the
 * dialog's [router], whose zone data the pick marks so the player is not left) and the dialog closes.
 */
class SeriesRecommendListHolder(context: Context, val router: ActionRouter) :
    DialogViewStubHolder(context, R.layout.dialog_series_recommend_layout), SeriesClickCallback {

    override fun bindData(view: View?, data: Any?) {
        val list = view?.findViewById<LinearLayout>(R.id.series_list) ?: return
        list.removeAllViews()
        for (series in (data as? SeriesData)?.seriesList.orEmpty()) {
            val card = LayoutInflater.from(list.context).inflate(R.layout.talvo_tec_series_item_layout, list, false)
            list.addView(card)
            SeriesRecommendHolder(list.context, this).apply {
                attachView(card)
                bindData(series)
            }
        }
    }

    override fun onSeriesSelected(s: String, isLocked: Boolean) {
        val series = (data as? SeriesData)?.seriesList?.firstOrNull { it.seriesVO?.seriesId.toString() == s } ?: return
        ResponseWrapper(BonusPageState(activityFromView, router, this)).handleSeries(series)
        close()
    }
}
