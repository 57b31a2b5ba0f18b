package com.fenlevel.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.fenlevel.R
import com.fenlevel.databinding.DialogRemoveAdLayoutBinding
import com.fenlevel.network.data.RemoveAdsConfigVO
import com.fenlevel.pay.PayResultCheck.PayCheckType
import com.fenlevel.shop.ShopItemData
import com.fenlevel.video.VideoRechargeWrapperData
import com.tormelin.frame.inflate.DialogViewStubHolder

/**
 * The content of the remove-ads offer: the config's title, the rights it gives and a subscribe
 * button. Subscribing hands the config's VIP item (with its first pay way) to the host as a VIP
 * subscription and closes the dialog; the close icon only closes it.
 */
class VipRemoveAdHolder(val activity: FragmentActivity, val callback: DialogHost) :
    DialogViewStubHolder(activity, R.layout.dialog_remove_ad_layout), View.OnClickListener {
    var binding: DialogRemoveAdLayoutBinding? = null
    private var config: RemoveAdsConfigVO? = null

    /** The texts go on the views now if they are inflated, else when they are. */
    fun bind(config: RemoveAdsConfigVO) {
        this.config = config
        binding?.let { show(it) }
    }

    override fun bindViews(view: View) {
        binding = DialogRemoveAdLayoutBinding.bind(view).also {
            it.adRemoveButton.setOnClickListener(this)
            it.ivClose.setOnClickListener(this)
            show(it)
        }
    }

    private fun show(b: DialogRemoveAdLayoutBinding) {
        val vo = config ?: return
        b.tvTitle.text = vo.adRemoveTitle
        b.tvRights.text = vo.adRemoveRights
        b.adRemoveButton.text = vo.subscribeNow
    }

    override fun onClick(v: View) {
        if (v.id == binding?.adRemoveButton?.id) {
            val goods = config?.goodsInfo
            val vipItem = goods?.vipItem ?: goods?.vipItems?.firstOrNull()
            if (goods != null && vipItem != null) {
                val payInfo = goods.payInfoList.firstOrNull()
                val item = ShopItemData(1, null, vipItem)
                item.bindPayInfo(payInfo)
                callback.onRechargeData(VideoRechargeWrapperData(null, PayCheckType.SUB_VIP, item, null, payInfo, null))
            }
        }
        close()
    }
}
