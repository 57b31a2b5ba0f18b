/*
 * Handles taps on the sign card. Mode 0 is the action button; any other mode opens or closes the
 * card. For mode 0 it reads the holder's bound WelfareItem. It then either launches the sign's
 * additional task or submits today's sign through the fragment's view model. The fragment holder
 * is reached through a weak reference, so nothing launches once it is gone. Every exit path,
 * including early returns, reports the click to SensorsDataAutoTrackHelper.
 */
package app.welfare.holder

import android.view.View
import app.ads.AdStrategyMapper
import app.ads.StrategyItem
import app.callback.MultiPurposeListener
import com.fenlevel.advertise.AdvertiseHelper
import com.fenlevel.task.TaskAd
import com.fenlevel.welfare.WelfareAdListener
import com.fenlevel.welfare.WelfareFragmentViewHolder
import com.fenlevel.welfare.WelfareItem
import com.fenlevel.zone.ndaction.AdActionHelper
import com.fenlevel.zone.ndaction.AdStrategy
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.lang.ref.WeakReference

/**
 * WelfareSignHolder.initView creates one instance with mode 0 for signBtnTv and one with mode 1
 * for expandIcon.
 */
class SignClickListener(
    val holder : WelfareSignHolder, val mode : Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // click debounce of 800 ms
                if (!com.facebook.appevents.i.tryAcquire(v.id, 800)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                // bindData sets the button alpha to 0.3 when there is neither button text nor an
                // additional task, so a dimmed button counts as disabled and the click is dropped.
                if (v.alpha < 1f) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                // itemData must be a WelfareItem here; any other type makes the cast throw.
                val adapterSign = (holder.itemData as WelfareItem).sign
                if (adapterSign == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                if (adapterSign.needFinishTask) { // 表示要完成任务
                    val addtionTaskVO = adapterSign.additionTask
                    val parentTaskId = adapterSign.parentTaskId
                    // With no additional task nothing launches, but the click is still tracked
                    // below.
                    if (addtionTaskVO != null) {
                        (holder.welfareCallBack.reference.get() as WelfareFragmentViewHolder?)?.let { fragmentHolder ->
                            val watchTaskType = addtionTaskVO.watchTaskType
                            val activity = fragmentHolder.activity
                            val viewModel = fragmentHolder.viewModel
                            // Types 19 and 10 are checked separately, and any other watchTaskType
                            // launches nothing.
                            if (watchTaskType == 19) {
                                val taskAd = TaskAd(addtionTaskVO)
                                // The view model is wrapped weakly, so the pending listener does
                                // not keep it reachable.
                                val reference = WeakReference(viewModel)
                                AdvertiseHelper.showBrowseTask(
                                    activity, taskAd,
                                    MultiPurposeListener(19, reference, addtionTaskVO, parentTaskId)
                                )
                            }
                            if (addtionTaskVO.watchTaskType == 10) {
                                val reference = WeakReference(viewModel)
                                val list = ArrayList<StrategyItem>()
                                var lastPosition = 0
                                // Each platformAdConfig entry is mapped and appended in config
                                // order, with -1 passed as the first argument of addItem.
                                for (vo in addtionTaskVO.platformAdConfig) {
                                    val strategyItem = AdStrategyMapper.fromConfig(vo)
                                    val position = vo.position
                                    if (position != lastPosition) {
                                        lastPosition = position
                                    }
                                    AdStrategyMapper.addItem(-1, strategyItem, list)
                                }
                                // The strategy carries the task's strategyId together with a fixed
                                // element id and element type.
                                val strategy = AdStrategy(list)
                                strategy.strategyId = addtionTaskVO.strategyId
                                strategy.elementId = "202100"
                                strategy.elementType = 1
                                val activityReference = WeakReference(activity)
                                AdActionHelper.showAd(
                                    activity, strategy,
                                    WelfareAdListener(reference, addtionTaskVO, parentTaskId, activityReference)
                                )
                            }
                        }
                    }
                }
                else { // 完成签到
                    val welfareSign = (holder.itemData as WelfareItem).sign
                    if (welfareSign != null) {
                        // Only the signList entry flagged isToday is submitted. If no entry is
                        // today, the click does nothing beyond tracking.
                        val signWrapper = (holder.itemData as WelfareItem?)?.sign?.signList?.firstOrNull { it.isToday }
                        if (signWrapper != null) {
                            (holder.welfareCallBack.reference.get() as WelfareFragmentViewHolder?)?.let {
                                val viewModel = it.viewModel
                                // SignCallBack receives the view model, today's entry and the
                                // whole sign object.
                                viewModel.asyncCall(
                                    SignCallBack(viewModel, signWrapper, welfareSign)
                                )
                            }
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                // Toggling waits until initView has built the binding. expanded flips first, so
                // setExpanded and later clicks see the new value.
                if (holder.binding != null) {
                    holder.expanded = !holder.expanded
                    holder.setExpanded(holder.expanded)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

}
