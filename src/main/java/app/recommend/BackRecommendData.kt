/*
 * Adapts a recommendVo response, plus separately supplied tracking data, back-step items and a
 * mutable activity-link holder, into the RecommendData interface that the recommend dialogs read.
 * Most getters forward a field of recommendVo. strategy and backStepItems return their constructor
 * arguments as given.
 */
package app.recommend

import track.TrackExtra
import com.fenlevel.network.data.ActivityItem
import com.fenlevel.network.data.BackRecommendVo
import com.fenlevel.network.data.BackStepNormalItems
import com.fenlevel.network.data.PayInfoList
import com.fenlevel.network.data.RechargeItem
import com.fenlevel.network.data.SubscriptItem
import kotlin.jvm.internal.Ref

class BackRecommendData(
    val recommendVo: BackRecommendVo,
    val activityLinkRef: Ref.ObjectRef<String?>,
    val payData: TrackExtra,
    val backSteps: BackStepNormalItems?
) : RecommendData {
    override fun sfStrategyId(): String? {
        return recommendVo.sfStrategyId
    }

    override fun paySource(): String? {
        return recommendVo.paySource
    }

    override fun strategy(): TrackExtra {
        return payData
    }

    override fun activityItem(): ActivityItem? {
        return recommendVo.activityItem
    }

    override fun rechargeItem(): RechargeItem? {
        return recommendVo.item
    }

    override fun subscriptItem(): SubscriptItem? {
        return recommendVo.vipItem
    }

    override fun backStepItems(): BackStepNormalItems? {
        return backSteps
    }

    override fun getActivityId(): String {
        return recommendVo.activityId
    }

    /**
     * Reads the holder on every call, so a link written into activityLinkRef after construction is
     * seen here. A null element becomes an empty string, so callers never get null.
     */
    override fun getActivityLink(): String {
        return activityLinkRef.element ?: ""
    }

    override fun getGroupId(): String? {
        return recommendVo.groupId
    }

    override fun getStrategyId(): String {
        return recommendVo.strategyId
    }

    override fun getTitle(): String {
        return recommendVo.title
    }

    override fun payInfoList(): List<PayInfoList>? {
        return recommendVo.payInfoList
    }
}
