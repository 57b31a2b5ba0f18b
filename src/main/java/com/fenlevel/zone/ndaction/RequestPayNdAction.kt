/*
 * Handles rechargepay actions (RechargeOrder.buildUrl): the item is bought on the Google Play pay
 * screen, which gets the action's money, item, shop item, code, custom data, pay source and
 * sensors data; its result comes back under request code 99.
 */
package com.fenlevel.zone.ndaction

import android.content.Intent
import android.webkit.WebView
import com.ralmetix.app.iCDPayGooglePlayPay
import callback.TaskCallback
import com.fenlevel.pay.ThirdPayActivity
import java.util.UUID

class RequestPayNdAction : NdAction2() {
    override fun getActionType(): String = ACTION_TYPE

    override fun shouldUrlLoading(view: WebView?, entity: NdActionEntity, handler: TaskCallback?): Int {
        val activity = activity ?: return 0
        RequestPayHelper.prepare(Companion)
        val intent = Intent(activity, iCDPayGooglePlayPay::class.java)
        intent.putExtra("KEY_MONEY", entity.getParam("money") ?: "")
        intent.putExtra("KEY_ITEM_ID", entity.getParam("itemid") ?: "")
        intent.putExtra("KEY_SHOP_ITEM", entity.getParam("shopitemid") ?: "")
        intent.putExtra("KEY_ID", entity.getParam("code")?.toIntOrNull() ?: 0)
        intent.putExtra("customdata", entity.getParam("customdata") ?: "")
        intent.putExtra("paysource", entity.getParam("paysource") ?: "")
        intent.putExtra("rechargesensorsdata", entity.getParam("rechargesensorsdata") ?: "")
        intent.putExtra("uuid", UUID.randomUUID().toString())
        activity.startActivityForResult(intent, ThirdPayActivity.PAY_REQUEST_CODE)
        return 0
    }

    companion object {
        const val ACTION_TYPE = "rechargepay"
    }
}
