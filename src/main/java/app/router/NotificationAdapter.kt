/*
 * Turns push data into an Intent that opens GuideActivity, and logs ad-load callbacks under the
 * adapter name that a subclass supplies. The two untyped fields hold whatever the last constructor
 * or callback put there: a Context and PushData, nulls, an empty Bundle and ArrayMap, a KwaiError
 * or a LoadedAd. createGuideIntent casts them back, so it needs the first constructor's values
 * with no callback run since.
 */
package app.router

import ads.LoadedAd
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.collection.ArrayMap
import com.fenlevel.common.guide.GuideActivity
import com.fenlevel.push.PushCallback
import com.fenlevel.push.PushData
import com.kwai.network.sdk.constant.KwaiError

abstract class NotificationAdapter : PushCallback {
	@JvmField var context: Any?
	@JvmField var payload: Any? = null

	constructor(context: Context, notificationData: PushData) {
		this.context = context
		this.payload = notificationData
	}


	/**
	 * Kind 1 leaves both fields null. Any other value gives an empty Bundle and ArrayMap, and
	 * createGuideIntent can use neither of them.
	 */
	constructor(i: Int) {
		when (i) {
			1 -> {
				this.context = null
				this.payload = null
			}

			else -> {
				this.context = Bundle()
				this.payload = ArrayMap<Any, Any>()
			}
		}
	}

	/**
	 * Folds the 64-bit clock into an Int by xoring its high and low halves; for 0x1_0000_0005 ms
	 * that is 1 xor 5 = 4.
	 */
	override fun currentTimeHash(): Int {
		val currentTimeMillis = System.currentTimeMillis()
		return (currentTimeMillis xor (currentTimeMillis ushr 32)).toInt()
	}

	fun createGuideIntent(): Intent {
		val intent = Intent(context as Context, GuideActivity::class.java)

		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
		// The !! throws when payload is null, as it is after the kind 1 constructor.
		val b1 = payload as PushData?
		intent.putExtra("act", b1!!.action())
		intent.putExtra("push_title", b1.title)
		intent.putExtra("push_text", b1.text())
		intent.putExtra("moboVideoMessageId", b1.messageId())
		intent.putExtra("sensorsdata", b1.sensorsData())
		return intent
	}

	open fun onAdLoadFailed(s: String?, error: KwaiError) {
		Log.i(
			"KwaiAdmobAdapter",
			this.adapterName + " onAdLoadFailed trackId = " + s + " code = " + error.getCode() + " msg = " + error.getMsg()
		)
		this.context = error
	}

	fun onAdLoadStart(s: String?) {
		Log.i("KwaiAdmobAdapter", this.adapterName + " onAdLoadStart trackId = " + s)
	}

	open fun onAdLoadSuccess(s: String?, b1: LoadedAd?) {
		Log.i("KwaiAdmobAdapter", this.adapterName + " onAdLoadSuccess trackId = " + s)
		this.payload = b1
	}

	abstract val adapterName: String?
}
