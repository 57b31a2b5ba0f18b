package app.recommend

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.series.SeriesClickCallback
import com.fenlevel.R
import com.tormelin.frame.inflate.DialogViewStubHolder
import recommend.SeriesData

/**
 * The content of the dialog of series that the player recommends when it is left (ActionRouter
 * 25, SeriesRecommendDialog): a card (SeriesRecommendHolder) for each series of its SeriesData,
 * whose tap goes to [callBack].
 */
class SeriesRecommendListHolder(context: Context, val callBack: SeriesClickCallback) :
    DialogViewStubHolder(context, R.layout.dialog_series_recommend_layout) {

    override fun bindData(view: View?, data: Any?) {
        val list = view?.findViewById<LinearLayout>(R.id.series_list) ?: return
        list.removeAllViews()
        for (series in (data as? SeriesData)?.seriesList.orEmpty()) {
            val card = LayoutInflater.from(list.context).inflate(R.layout.talvo_tec_series_item_layout, list, false)
            list.addView(card)
            SeriesRecommendHolder(list.context, callBack).apply {
                attachView(card)
                bindData(series)
            }
        }
    }
}
