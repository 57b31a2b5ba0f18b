/*
 * Chooses and shows at most one recommend dialog for a RecommendData. It tries an activity first,
 * then a subscription, then a plain recharge, and returns whether a dialog was shown.
 */
package app.recommend

import androidx.fragment.app.FragmentActivity
import app.callback.DispatchHandler
import track.activity.ActivityElementTrackData
import com.tormelin.frame.dialogfragment.DialogFragmentHelper

object RecommendDialogHelper {
    /**
     * @return true 命中(满足显示条件)
     */
    fun showRecommendDialog(
        activity: FragmentActivity,
        recommend: RecommendData?,
        callback: RecommendDialogHost
    ): Boolean {
        // A null recommendation shows nothing and returns false.
        recommend ?: return false

        // 优先级：活动 -> VIP -> 次卡 -> 普通充值
        recommend.activityItem()?.let {
            // An activity item wins over everything else: its dialog is shown with the strategy's
            // element type for tracking, and the method returns at once.
            val elementType = recommend.strategy().elementType
            val params = ActivityElementTrackData(
                it,
                "202100",
                elementType,
            )
            DialogFragmentHelper.show(
                activity,
                DispatchHandler(
                    28,
                    params,
                    callback
                ), "dialog_act_tag"
            )
            return true
        }

        // Subscription type 1 opens the factory with argument 2 under the vip tag, and type 2
        // opens it with argument 0 under the card tag. Example: type 3 shows nothing here and
        // falls through to the recharge check.
        recommend.subscriptItem()?.apply {
                if (type == 1) {
                    DialogFragmentHelper.show(
                        activity,
                        CardCoinVipDialogFactory(
                            callback,
                            recommend,
                            2
                        ), "recommend_vip_tag"
                    )
                } else if (type == 2) {
                    DialogFragmentHelper.show(
                        activity,
                        CardCoinVipDialogFactory(
                            callback,
                            recommend,
                            0
                        ), "recommend_card_tag"
                    )
                }
            // Returns true only when type is 1 or 2 and a dialog was shown; other types fall
            // through to the recharge fallback.
            if (type == 1 || type == 2) return true
        }
        //兜底普通充值
        recommend.rechargeItem()?.also {
            // Reached only when there is no activity item and the subscription is absent or of
            // another type. It shows the factory with argument 1, and the method returns false if
            // there is no recharge item either.
            DialogFragmentHelper.show(
                activity,
                CardCoinVipDialogFactory(
                    callback,
                    recommend,
                    1
                ), "recommend_coin_tag"
            )
            return true
        }
        return false
    }

}
