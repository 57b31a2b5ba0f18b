/*
 * Shows a return-recommend offer in one of three layouts chosen by type. Types 1 and 2 pick the
 * coin and VIP bindings, and type 0 picks the card binding, both in binding3 and in contentView.
 * refreshRechargeItem fills the layout for that type from the shop item. onPay and bindViews pass
 * straight through to the host callback and the base class. The typed binding getters cast
 * binding3.value, so each one may only be used with the type that created that binding.
 */
package app.recommend

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.util.CommonUtils
import app.startup.ResourceUtils
import app.startup.SpanStyle
import com.facebook.appevents.cloudbridge.c_2
import com.fenlevel.R
import com.fenlevel.databinding.DialogTalvoTecCardChilrenLayoutBinding
import com.fenlevel.databinding.DialogTalvoTecCoinChilrenLayoutBinding
import com.fenlevel.databinding.DialogTalvoTecVipChilrenLayoutBinding
import com.fenlevel.shop.ShopItemData
import com.fenlevel.video.VideoRechargeWrapperData

//返回推荐
class RecommendHolder(
    activity: FragmentActivity,
    val callback: RecommendDialogHost,
    val type: Int,
) : RecommendDialogBase(activity) {

    // 1 为金币，2 为会员，其余为卡片
    val binding3 = when (type) {
        1 -> activity.bindingCommon<DialogTalvoTecCoinChilrenLayoutBinding>()
        2 -> activity.bindingCommon<DialogTalvoTecVipChilrenLayoutBinding>()
        else -> activity.bindingCommon<DialogTalvoTecCardChilrenLayoutBinding>()
    }

    // 此处 0 为卡片，1 为金币，其余都按会员处理
    override val contentView: ConstraintLayout
        get() {
            // For types 0, 1 and 2 this returns the root of the binding created in binding3. Other
            // values follow the comment's mapping here, not the mapping in binding3.
            return when (type) {
                1 -> coinBinding.root
                !in 0..1 -> vipBinding.root
                else -> cardBinding.root
            }
        }

    override val pageKey: String
        get() = requestData?.title ?: ""

    /**
     * Casts binding3.value, so this is valid only when type is 1. Any other type fails the cast.
     */
    val coinBinding get() = binding3.value as DialogTalvoTecCoinChilrenLayoutBinding

    override fun refreshRechargeItem(data: RecommendData, item: ShopItemData?) {
        // A null item leaves the views unchanged for every type.
        when (type) {
            1 -> {
                item?.run {
                    bindCoinItem(this)

                    val orderData = this
                    // The coin text is cached on the item. The first refresh takes
                    // rechargeItem.coinValue, or "" if there is none, and stores it in
                    // coinValueText. Later refreshes reuse the stored value.
                    val coinValue = orderData.coinValueText
                        ?: (orderData.rechargeItem?.coinValue ?: "").also { orderData.coinValueText = it }
                    coinBinding.txtDiamondCount.text = coinValue

                    val bonusDiamondCount = allItemIdList?.run { extNum.toString() }
                    val rechargeExtItem = rechargeItem
                    val subscriptionExt = subscriptItem
                    // Bonus order: extNum when it is neither empty nor "0", otherwise the recharge
                    // bonus, then the subscription bonus, then "". Example: extNum "0" with a
                    // recharge bonus "50" shows "50".
                    val originalBonusDiamondCount = bonusDiamondCount?.takeUnless { it.isEmpty() || it == "0" }
                        ?: rechargeExtItem?.bonusValue ?: subscriptionExt?.bonusValue ?: ""

                    if (originalBonusDiamondCount.isNotEmpty()) {

                        coinBinding.layoutBonusBg.visibility = View.VISIBLE
                        coinBinding.txtBonusDiamond.text = originalBonusDiamondCount
                        coinBinding.txtBonusDiamond.visibility = View.VISIBLE
                        coinBinding.diole2.visibility = View.VISIBLE

                        val bonusValue = rechargeExtItem?.bonusValue ?: subscriptionExt?.bonusValue ?: ""
                        // The raw bonus is shown as an extra figure only when it differs from the
                        // displayed one. For example, extNum "80" with bonus "50" shows "80" and
                        // also "50".
                        if (bonusValue.isNotEmpty() && bonusValue != originalBonusDiamondCount) {
                            coinBinding.originBounsTv.text = bonusValue
                            coinBinding.originBounsTv.visibility = View.VISIBLE
                        } else {
                            coinBinding.originBounsTv.visibility = View.GONE
                        }

                        // 有奖励时使用带奖励的约束布局
                        val constraintSet = ConstraintSet()
                        // Reloading the constraints from the layout resource undoes the centring
                        // from the no-bonus branch when the same view is refreshed again.
                        constraintSet.clone(activity, R.layout.dialog_talvo_tec_coin_chilren_layout)
                        constraintSet.applyTo(coinBinding.root)
                    }else {
                        coinBinding.layoutBonusBg.visibility = View.GONE
                        coinBinding.txtBonusDiamond.visibility = View.GONE
                        coinBinding.diole2.visibility = View.GONE
                        coinBinding.originBounsTv.visibility = View.GONE

                        // 无奖励时将钻石数量水平居中
                        val constraintSet = ConstraintSet()
                        // Cloning from the live view keeps its current constraints. Only the
                        // diamond count is then tied to both parent edges.
                        constraintSet.clone(coinBinding.root)
                        constraintSet.connect(coinBinding.txtDiamondCount.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        constraintSet.connect(coinBinding.txtDiamondCount.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        constraintSet.applyTo(coinBinding.root)
                    }
                }
            }

            // This branch covers type 2 and every other value outside 0..1, including negatives.
            !in 0..1 ->
                item?.run {
                    bindCoinItem(this)
                    vipBinding.txtPlanTitle.run {
                        val planTitle = subscriptItem?.run {
                            (if (type == 1) content else null)
                        } ?: ""

                        // Draws the plan title as a gradient between two colour resources.
                        CommonUtils.setGradientText(
                            this,
                            planTitle.toString(),
                            intArrayOf(
                                ContextCompat.getColor(hostContext(), R.color.teal_200),
                                ContextCompat.getColor(hostContext(), R.color.negative_8296A3)
                            )
                        )
                    }

                }

            else ->
                item?.run {
                    // Reached only for type 0.
                    bindCoinItem(this)
                    // formatPrice receives two span styles. Only the first one sets a size, 24sp.
                    cardBinding.txtPlanTitle.text = formatPrice(
                        SpanStyle().apply {
                            color = ContextCompat.getColor(hostContext(), R.color.E0E8FF)
                            absoluteSize = ResourceUtils.getDimension(R.dimen.sp_24).toInt()
                        },
                        SpanStyle().apply {
                            color = ContextCompat.getColor(hostContext(), R.color.A8AEBC)
                        }
                    )

                    // One icon size is used for both drawables. Bounds must be set before the
                    // drawable goes into an image span.
                    val iconSize = ResourceUtils.getDimension(R.dimen.dp_40).toInt()
                    val drawable1 = ResourceUtils.getDrawable(R.drawable.ic_diamond_yellow).mutate()
                    drawable1.setBounds(0, 0, iconSize, iconSize)
                    val vipCardRenewalUnitPrice = c_2.o(
                        renewalUnitPrice(),
                        SpanStyle().apply {
                            color = ContextCompat.getColor(hostContext(), R.color.E0E8FF)
                        }
                    )
                    // Both monthly text views show the same renewalUnitPrice text and differ only
                    // in their icon, which is passed with index 0.
                    cardBinding.txtVipCardMonthly.text =
                        ResourceUtils.appendImageSpan(
                            vipCardRenewalUnitPrice,
                            0,
                            drawable1,
                            null,
                            false,
                            true
                        )

                    val drawable = ResourceUtils.getDrawable(R.drawable.ic_venus_yellow).mutate()
                    drawable.setBounds(0, 0, iconSize, iconSize)
                    val monthlyCardRenewalUnitPrice = c_2.o(
                        renewalUnitPrice(),
                        SpanStyle().apply {
                            color = ContextCompat.getColor(hostContext(), R.color.E0E8FF)
                        }
                    )
                    cardBinding.txtVipMonthly.text =
                        ResourceUtils.appendImageSpan(
                            monthlyCardRenewalUnitPrice,
                            0,
                            drawable,
                            null,
                            false,
                            true
                        )
                }
        }
    }

    /**
     * Like coinBinding, these casts succeed only for the type that created binding3.
     */
    private val cardBinding get() = binding3.value as DialogTalvoTecCardChilrenLayoutBinding
    private val vipBinding get() = binding3.value as DialogTalvoTecVipChilrenLayoutBinding

    override fun onPay(rechargeWrapperData: VideoRechargeWrapperData) {
        // Every branch makes the same call, so payment handling does not depend on type.
        when (type) {
            1 -> {
                callback.onRechargeData(rechargeWrapperData)
            }

            2 -> {
                callback.onRechargeData(rechargeWrapperData)
            }

            else -> {
                callback.onRechargeData(rechargeWrapperData)
            }
        }
    }

    override fun bindViews(view: View) {
        // Both branches defer to the base class, so binding is the same for every type.
        when (type) {
            1 -> {
                super.bindViews(view)
            }

            else -> {
                super.bindViews(view)
            }
        }
    }
}
