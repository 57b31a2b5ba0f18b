/*
 * Reports a watched rewarded ad to account/app/watchTask/watchReport and tells a WatchTaskCallback
 * whether the report succeeded. fetchReward sends a sync request with watchTaskType 5 and the
 * series and episode ids. The adapter then hands that return value to onRewardResult. Ad close
 * events are forwarded to the same callback after the base class has handled them.
 */
package com.fenlevel.task

import advertise.AdError2 as AdError
import advertise.AdInfo
import androidx.fragment.app.FragmentActivity
import app.auth.ApiRequestBuilder
import com.tormelin.extend.HttpUtils
import com.facebook.appevents.i
import com.fenlevel.network.data.RestResultBonusGetResp
import com.fenlevel.zone.ndaction.AdvertiseCallBackAdapter
import java.lang.ref.WeakReference

class WatchTaskReportCallBack(
	private val weakAct: WeakReference<FragmentActivity>,
	private val seriesId: String,
	private val eipId: String,
	private val callback: WatchTaskCallback
) : AdvertiseCallBackAdapter(2, weakAct) {

	override fun fetchReward(advertise: AdInfo): Any? {
		//account/app/watchTask/watchReport
		val builder = ApiRequestBuilder().apply {
			path = "account/app/watchTask/watchReport"
			addParam(5, "watchTaskType")
			addParam(seriesId, "seriesId")
			addParam(eipId, "episId")
		}
		val request = HttpUtils.createPendingQueue().newRequest().apply {
			dataClass = RestResultBonusGetResp::class.java
			paramBuilder = builder
			sync = true
		}

		return request.postJson<RestResultBonusGetResp>()
	}

	override fun onRewardResult(result: Any?) {
		val bonusResp = result as RestResultBonusGetResp?
		val activity = weakAct.get() ?: return
		// Neither outcome callback fires when the activity is gone or i.v reports true for it.
		if (i.isActivityDead(activity)) return

		// Only status 0 counts as success. A null response, null data or any other status calls
		// onWatchReportFailed.
		if (bonusResp?.data?.status == 0) {
			callback.onWatchReported()
		} else {
			callback.onWatchReportFailed()
		}
	}

	override fun onAdRewarded(error: AdError) {
		super.onAdRewarded(error)
	}

	override fun onAdClose() {
		// The base close handling runs before the callback is told.
		super.onAdClose()
		callback.onAdClose()
	}

}
