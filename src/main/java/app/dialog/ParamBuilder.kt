/*
 * Builds the ndaction that opens a series in the player,
 * "ndaction:playvideo(seriesid=…&episindex=…&activityLink=…)": the series as its id (series,
 * seriesId, pId) or as a Series row, the episode to start at and the activity link that led there
 * being optional. type is the kind of link asked for; callers ask for 3, the player.
 * Made from recommend data and a scene (the element type), it is the operation element that the
 * recommend dialogs report their exposure and clicks with, and the pay source of what they sell.
 * Made with a dialog host, kind 19 and a coin offer, it makes the limited-time coin dialog.
 */
package app.dialog

import android.net.Uri
import com.fenlevel.network.data.Series
import app.recommend.RecommendData
import com.fenlevel.zone.ndaction.NdAction
import pay.PaySource
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.fenlevel.cashcoin.dialog.LimitTimeDialog
import com.fenlevel.dialog.DialogHost
import com.fenlevel.network.data.CoinFloatVo
import com.tormelin.frame.dialogfragment.DialogCallback
import com.tormelin.frame.dialogfragment.DismissListener

class ParamBuilder(val type: Int) : PaySource, DialogCallback {
    var data: RecommendData? = null

    var scene: Int = 0

    constructor(data: RecommendData?, scene: Int) : this(0) {
        this.data = data
        this.scene = scene
    }

    /**
     * Made with a dialog host, kind 19 and a coin offer (the player's return), it is the factory of
     * the limited-time coin dialog for that offer, whose dismissal the host is told.
     */
    private var dialogHost: DialogHost? = null
    private var coinOffer: CoinFloatVo? = null

    constructor(host: DialogHost, kind: Int, offer: CoinFloatVo) : this(kind) {
        dialogHost = host
        coinOffer = offer
    }

    override fun createDialog(activity: FragmentActivity): DialogFragment =
        LimitTimeDialog().apply {
            viewHolder = LimitTimeViewHolder(activity).apply { bindData(coinOffer) }
            dialogListener = DismissListener { dialogHost?.onDismiss() }
        }

    var series: String? = null

    var seriesId: String?
        get() = series
        set(value) {
            series = value
        }

    var pId: String?
        get() = series
        set(value) {
            series = value
        }

    var pEpis: Int = 0

    private var link: String? = null

    fun setActivityLink(activityLink: String?) {
        link = activityLink
    }

    fun setForm(activityLink: String?) = setActivityLink(activityLink)

    fun setSeries(row: Series) {
        series = row.seriesVO?.seriesId?.toString()
        link = row.activityLink
    }

    fun build(): String {
        val query = Uri.Builder().appendQueryParameter("seriesid", series.orEmpty())
        if (pEpis > 0) query.appendQueryParameter("episindex", pEpis.toString())
        if (!link.isNullOrEmpty()) query.appendQueryParameter(NdAction.KEY_ACTIVITY_LINK, link)
        return String.format(NdAction.NDACTION_DEFAULT_FORMAT, "playvideo", query.build().encodedQuery)
    }

    fun create(): String = build()

    override fun getGroupId(): String = data?.groupId.orEmpty()

    override fun getActivityId(): String = data?.activityId.orEmpty()

    override fun getActivityLink(): String = data?.activityLink.orEmpty()

    override fun getStrategyId(): String = data?.strategyId.orEmpty()

    override fun getElementId(): String = ""

    override fun getElementType(): Int = scene
}
