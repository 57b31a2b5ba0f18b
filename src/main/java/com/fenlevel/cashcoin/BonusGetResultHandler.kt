/*
 * Handles the server's answer to a bonus claim made through an advertise request, and turns it
 * into dialogs before a subclass is told the claim is over. The request carries the task type and
 * any extra parameters. onResult first plays a ten-turn spin on the wheel dialog when the handler
 * is also a SpinnerBonusHandler and that dialog is still alive, and handles the result when the
 * spin ends; otherwise it handles the result at once. handleResult shows a gain dialog or a toast,
 * and showEarnMoreDialog may then offer an earn-more dialog before onBonusFinished. A successful
 * answer also refreshes the shared welfare data.
 */
package com.fenlevel.cashcoin

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.FragmentActivity
import com.fenlevel.welfare.cash.CashGainDialog
import com.tormelin.common.ToastUtils
import com.tormelin.frame.dialogfragment.DialogFragmentHelper
import com.fenlevel.network.data.BonusGetRespVO
import com.fenlevel.network.data.RestResultBonusGetResp
import com.fenlevel.video.dialog.EarnMoreRewardDialog
import com.fenlevel.welfare.WelfareLiveData
import com.fenlevel.welfare.cash.CashDialogData
import com.fenlevel.zone.ndaction.AdStrategy as AdvertiseExecuteData
import com.fenlevel.zone.ndaction.AdvertiseRequestHandler
import com.fenlevel.video.dialog.EarnGoldSpinnerDialog
import earnmore.EarnMoreRewardPresenter
import earnmore.SpinEndListener
import earnmore.SpinnerBonusHandler
import app.auth.ApiRequestBuilder as UrlAndParam
import java.lang.ref.WeakReference

abstract class BonusGetResultHandler @JvmOverloads constructor(
    activity: FragmentActivity,
    advertiseExecuteData: AdvertiseExecuteData,
    val taskType: Int,
    val extraParams: Map<String, String> = emptyMap(),
) : AdvertiseRequestHandler(WeakReference(activity), advertiseExecuteData) {
    /**
     * 设置是否直接弹框还是立即奖励模式
     */
    @JvmField
    var showResult = true

    /**
     * The answer must be a RestResultBonusGetResp or null, because any other type fails the cast.
     */
    override fun onResult(any: Any?) {
        val resultBean = any as RestResultBonusGetResp?
        if (this is SpinnerBonusHandler) {
            val onSpinEnd = { handleResult(resultBean) }
            val spinnerDialog = spinnerRef.get() as EarnGoldSpinnerDialog?
            if (spinnerDialog == null) {
                handleResult(resultBean)
            } else if (!spinnerDialog.spinning) {
                // The flag is set before the animation starts. A result that arrives while the
                // wheel is already spinning takes neither branch and is not handled.
                spinnerDialog.spinning = true
                spinnerDialog.binding?.let { spinnerBinding ->
                    val spinnerView = spinnerBinding.spinner
                    // The listener receives the dialog through a weak reference, along with
                    // onSpinEnd, the step that handles the result after the spin.
                    val endListener = SpinEndListener(WeakReference(spinnerDialog), onSpinEnd)
                    // ten turns in 2 s: speeds up over the first half of the angle, then slows down
                    val totalAngle = 10 * 360.0f
                    val duration = 2000L.toDouble()
                    val halfAngle = 0.5f * totalAngle
                    val accelerate = ObjectAnimator.ofFloat(spinnerView, "rotation", 0.0f, halfAngle)
                    // With 2000 ms, the first 1800 degrees take 500 ms and the last 1800 degrees
                    // take 1500 ms, so the wheel covers half the angle in a quarter of the time.
                    accelerate.duration = (0.25 * duration).toLong()
                    accelerate.interpolator = AccelerateInterpolator()
                    val decelerate = ObjectAnimator.ofFloat(spinnerView, "rotation", halfAngle, totalAngle)
                    decelerate.duration = (duration * 0.75).toLong()
                    decelerate.interpolator = DecelerateInterpolator()
                    val animatorSet = AnimatorSet()
                    animatorSet.playSequentially(accelerate, decelerate)
                    animatorSet.addListener(endListener)
                    animatorSet.start()
                    // The running set is kept on the dialog so it can be reached from there.
                    spinnerDialog.spinAnimator = animatorSet
                } ?: run {
                    spinnerDialog.spinning = false
                    onSpinEnd()
                }
            }
        } else {
            handleResult(resultBean)
        }
    }

    override fun applyParams(urlAndParam: UrlAndParam) {
        // addParam takes the value first and the name second. The task type goes in as
        // watchTaskType, followed by each extra pair in map order.
        urlAndParam.addParam(taskType, "watchTaskType")
        for ((key, value) in extraParams) {
            urlAndParam.addParam(value, key)
        }
    }

    /**
     * Nothing is shown when the activity is gone or the answer is null. A failed answer shows its
     * message as a toast and goes straight to onBonusFinished with whatever data it carries.
     */
    fun handleResult(dataBean: RestResultBonusGetResp?) {
        (activityRef.get() as FragmentActivity?)?.let { activity ->
            if (dataBean != null) {
                if (dataBean.isSuccess()) {
                    val data = dataBean.data
                    val bonusStr = data?.bonusStr
                    // The gain dialog shows only for a non-empty bonus text with showResult on.
                    // The earn-more step runs when it is dismissed.
                    if (!bonusStr.isNullOrEmpty() && showResult) {
                        val evenText = data!!.description

                        val onDismiss = { showEarnMoreDialog(data) }
                        if (bonusStr.isEmpty()) {
                            onDismiss.invoke()
                        } else {
                            val dialogTitle = CashDialogData(evenText, bonusStr)

                            val dialog = CashGainDialog(
                                true, dialogTitle
                            ) { onDismiss() }
                            DialogFragmentHelper.show(activity, dialog, "CashGainDialog")
                        }
                    } else {
                        showEarnMoreDialog(data)
                    }
                } else {
                    ToastUtils.show(dataBean.message, 1)
                    onBonusFinished(dataBean.data)
                }
            }
        }

        // This runs outside the activity check, so a successful claim refreshes the welfare data
        // even when the activity is gone.
        dataBean?.run {
            if (isSuccess()) {
                // 领取奖励后 重新刷新数据
                WelfareLiveData.instance.refresh()
            }
        }
    }

    /**
     * 显示再赚更多弹框
     */
    fun showEarnMoreDialog(vo: BonusGetRespVO?) {
        // The earn-more dialog needs all of the following: task type 1002 or 1005, data, a live
        // activity, a getAnotherOne value and a positive currentClaimCoinNum. Every other case
        // falls through to onBonusFinished below.
        if ((taskType == 1002 || taskType == 1005) && vo != null) {
            (activityRef.get() as FragmentActivity?)?.let { activity ->
                vo.getAnotherOne?.let {
                    // The native-ad config is read from the welfare data already held, and it may
                    // be null.
                    val signInQueryVO = WelfareLiveData.instance.value
                    val goldAdsVo = signInQueryVO?.goldCoinOnlineEarn?.adsConfigVO
                    val coinNum = vo.currentClaimCoinNum

                    if (coinNum > 0) {
                        val presenter = EarnMoreRewardPresenter(
                            it,
                            coinNum,
                            goldAdsVo?.onlineEarnNativeAds,
                            null
                        )
                        val finishDispatch = { onBonusFinished(vo) }

                        val dialogController = EarnMoreRewardDialog()

                        // The presenter and the finish callback are bound to the dialog in the
                        // callback given to showDialog. On this path, calling onBonusFinished is
                        // left to the dialog.
                        DialogFragmentHelper.showDialog(
                            activity,
                            dialogController,
                            { _, _ -> dialogController.setup(presenter, finishDispatch) },
                            "cash_result_dialog"
                        )
                        // Returns so that onBonusFinished is not also called below for this path.
                        return
                    }
                }
            }
        }

        onBonusFinished(vo)
    }

    /**
     * This is the final step for subclasses. vo may be null, as on a failed answer that carries no
     * data.
     */
    protected abstract fun onBonusFinished(vo: BonusGetRespVO?)
}
