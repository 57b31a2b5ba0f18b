package recommend

import app.recommend.RecommendData
import com.fenlevel.network.data.ActivityItem
import com.fenlevel.network.data.BackStepNormalItems
import com.fenlevel.network.data.PayInfoList
import com.fenlevel.network.data.RechargeItem
import com.fenlevel.network.data.Series
import com.fenlevel.network.data.SubscriptItem
import track.TrackExtra

/**
 * The series that the player recommends on leaving (ActionRouter's series recommend dialog). It
 * carries only the series; the recharge and activity items of other recommend dialogs are null.
 */
class SeriesData(@JvmField val seriesList: List<Series>) : RecommendData {
    override fun activityItem(): ActivityItem? = null
    override fun backStepItems(): BackStepNormalItems? = null
    override fun getActivityId(): String? = null
    override fun getActivityLink(): String? = null
    override fun getGroupId(): String? = null
    override fun getStrategyId(): String? = null
    override fun getTitle(): String? = null
    override fun paySource(): String? = null
    override fun payInfoList(): List<PayInfoList>? = null
    override fun rechargeItem(): RechargeItem? = null
    override fun sfStrategyId(): String? = null
    override fun strategy(): TrackExtra? = null
    override fun subscriptItem(): SubscriptItem? = null
}
