/*
 * Reports completion of an extra unlock task after a rewarded ad and passes the server's answer
 * back into a reward dialog. Two paths send the same request to
 * account/app/signIn/extraTaskReport. In one, fetchReward sends it for the ad adapter, whose
 * return value later arrives in onRewardResult. In the other, onRewardVerified sends it itself on
 * the IO dispatcher for repeated verifications. Both paths end in handleResult, and halfData
 * supplies the series, episode, detail and relation ids for every request.
 */
package com.fenlevel.task

import advertise.AdInfo
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.auth.ApiRequestBuilder
import app.dialog.RewardDialogHolder
import app.startup.ResourceUtils
import com.tormelin.common.CommonUtils
import com.tormelin.extend.HttpUtils
import com.facebook.appevents.i
import com.fenlevel.dialog.AdUnlockInfo
import com.fenlevel.network.data.WelfareSignResultResp
import com.fenlevel.zone.ndaction.AdvertiseCallBackAdapter
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UnlockExtraDialogCallBack(
	private val weakAct: WeakReference<FragmentActivity>,
	private val halfData: AdUnlockInfo,
	private val callback: RewardDialogHolder,
) : AdvertiseCallBackAdapter(2, weakAct),
	BrowseTaskController {

	/**
	 * The request is marked sync and its postJson result is cast straight to
	 * WelfareSignResultResp, so a missing response is returned as null.
	 */
	override fun fetchReward(advertise: AdInfo): WelfareSignResultResp? {
		val builder = ApiRequestBuilder().apply {
			path = "account/app/signIn/extraTaskReport"
			addParam(2, "extraTaskType")
			addParam(halfData.seriesId, "seriesId")
			addParam(halfData.epId, "episId")
			addParam(halfData.data.detailId, "detailId")
			addParam(halfData.data.relationId, "relationId")
		}
		val request = HttpUtils.createPendingQueue().newRequest().apply {
			dataClass = WelfareSignResultResp::class.java
			paramBuilder = builder
			sync = true
		}

		return request.postJson<WelfareSignResultResp>()
	}

	override fun onRewardResult(result: Any?) {
		handleResult(result as WelfareSignResultResp?)
	}

	override fun onUnlockStateChanged(activity: FragmentActivity, repeat: Boolean) {
		// Only a repeated verification sends a report from here; a first verification returns
		// without doing anything.
		if (!repeat) return

		// If the activity has already been collected, nothing is reported.
		val currentActivity = weakAct.get() ?: return
		if (i.isActivityDead(currentActivity)) return

		ResourceUtils.notifyResumed(currentActivity)

		// Reports the finished extra task in the background, then updates the dialog.
		currentActivity.lifecycleScope.launch(Dispatchers.IO) {
			val builder = ApiRequestBuilder().apply {
				path = "account/app/signIn/extraTaskReport"
				addParam(2, "extraTaskType")
				addParam(halfData.seriesId, "seriesId")
				addParam(halfData.epId, "episId")
				addParam(halfData.data.detailId, "detailId")
				addParam(halfData.data.relationId, "relationId")
			}
			val result = HttpUtils.createPendingQueue().newRequest().apply {
				dataClass = WelfareSignResultResp::class.java
				paramBuilder = builder
				sync = true
			}.postJson<WelfareSignResultResp>()
			withContext(Dispatchers.Main) {
				// This checks i.v again because the activity may have changed state while the
				// request was running.
				if (!i.isActivityDead(currentActivity)) {
					handleResult(result)
				}
			}
		}
	}

	override fun showDialogFor(activity: FragmentActivity) {}

	fun handleResult(result: WelfareSignResultResp?) {
		// A null result, null data or null extraHalfRewardRespVo ends here silently.
		val resp = result?.data?.extraHalfRewardRespVo ?: return
		// If the server sends a further reward or browse task, the dialog keeps the original
		// videoPageData, seriesId and epId with the new response. Otherwise, a respStatus of 2
		// ends the flow with a toast, and any other status does nothing.
		if (resp.extraRewardTaskData != null || resp.extraBrowserTaskData != null) {
			val unlockData = AdUnlockInfo(
				resp,
				halfData.videoPageData,
				halfData.seriesId,
				halfData.epId
			)
			// The unlock data is replaced before refresh so the redraw shows the new task.
			callback.updateUnlockData(unlockData)

			callback.refresh()
		} else if (resp.respStatus == 2) {
			CommonUtils.showToast(resp.successMsg, 0)
			callback.onRewardSuccess()
		}
	}
}
