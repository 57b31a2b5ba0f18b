/*
 * Turns an exchange response into UI according to exchangeStatus. Statuses 0 and 3 open dialogs.
 * Status 1 shows a styled failure message and schedules a delayed follow-up. Status 2 shows a
 * not-enough prompt built from sign-in info, and 100 shows one for check requests only. Any other
 * status shows nothing.
 */
package com.fenlevel.cashcoin

import com.fenlevel.R
import android.graphics.Color
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.coin.ExchangeNotEnoughData
import app.dispatch2.ValueFactory
import app.search.SearchResultDialogCreator
import app.startup.ResourceUtils
import app.ui.DrawableUtils
import app.view.cache.EventBus
import com.tormelin.common.ActiveDayDialogCreator
import com.tormelin.common.CommonUtils
import com.tormelin.frame.dialogfragment.DialogFragmentHelper
import com.facebook.appevents.DispatchRunnable as k_2
import com.fenlevel.BaseActivity
import com.fenlevel.network.data.GoldCoinExchangeRespVo
import com.fenlevel.network.data.WithdrawalLevelVo
import java.lang.ref.WeakReference

internal fun CoinCashFragmentViewHolder.showExchangeResult(
    actWeak: WeakReference<out BaseActivity>,
    vo: GoldCoinExchangeRespVo,
    cashData: WithdrawalLevelVo,
    isCheck: Boolean
) {
    // The waiting indicator is hidden on the activity from the weak reference, while every dialog
    // below uses the holder's activity.
    actWeak.get()?.hideWaiting()
    val act = activity
    when (vo.exchangeStatus) {
        0 -> DialogFragmentHelper.show(
            act,
            SearchResultDialogCreator(ExchangeDismissCallback(vo, 3), 5),
            "ExchangeSearchResultDialog"
        )
        1 -> {
            // If building or posting the styled view throws, a short toast with the fallback
            // failure string is shown instead.
            try {
                val text = TextView(act).apply {
                    this.text = vo.exchangeFailTip2
                    background = DrawableUtils.createRoundRectDrawable(
                        ContextCompat.getColor(context, R.color.red_native),
                        0,
                        0,
                        ResourceUtils.getDimension(R.dimen.base_line_width).toInt()
                    )
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.text_size_normal))
                    setTextColor(Color.WHITE)
                    // Dimension values are turned into whole pixels with toInt, which truncates
                    // any fraction.
                    val padY = ResourceUtils.getDimension(R.dimen.base_half_space).toInt()
                    val padX = ResourceUtils.getDimension(R.dimen.base_space).toInt()
                    setPadding(padX, padY, padX, padY)
                    gravity = android.view.Gravity.CENTER
                }
                CommonUtils.postViewMessage(text)
            } catch (e: Exception) {
                CommonUtils.showShortToast(R.string.exchange_failed_tip3)
            }
            // This runs one second later whether or not the message was shown. It holds only a
            // weak reference to this holder, so the delay does not keep the holder alive.
            EventBus.postDelayed(act, k_2(6, WeakReference(this), vo), 1000L)
        }
        2 -> {
            val checkToast = signInInfo
            // When no sign-in info is present, status 2 shows nothing.
            if (checkToast != null) {
                val data = ExchangeNotEnoughData(signInInfoVo = checkToast, type = 1)
                // Both not-enough prompts use secondaryExecuteData as their callback and differ in
                // type: 1 here, 2 for status 100.
                data.callback = secondaryExecuteData
                DrawableUtils.showExchangeNotEnough(act, data, null)
            }
        }
        3 -> DialogFragmentHelper.show(
            act,
            ActiveDayDialogCreator(vo, 5),
            "ExchangeActiveDayDialog"
        )
        100 -> {
            // A 100 from the real exchange is ignored. Only a check request gets this prompt,
            // which also receives cashData through ValueFactory.
            if (isCheck) {
                val data = ExchangeNotEnoughData(coinData = vo, type = 2)
                data.callback = secondaryExecuteData
                DrawableUtils.showExchangeNotEnough(
                    act,
                    data,
                    ValueFactory(12, this, cashData)
                )
            }
        }
    }
}
