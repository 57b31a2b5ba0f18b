/*
 * Defers a call that pairs a target object with an Int argument, chosen by kind. Most kinds pass
 * both to a static helper or to a method of the target. Kind 7 stops a foreground service, kind 8
 * reloads video data through a weak reference, and kind 9 fetches the remove-interstitial setting
 * for a series. The target must have the type the kind expects, or the cast throws.
 */
package dispatch

import android.os.Build
import androidx.core.content.res.ResourcesCompat
import app.auth.ApiRequestBuilder
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.common.collect.b
import com.inmobi.media.e2_2
import com.inmobi.media.va
import com.fenlevel.network.data.BaseDataWithVo
import com.fenlevel.network.data.RemoveInterAdRespVo
import com.fenlevel.push.KeepTestService
import com.fenlevel.video.PlayerRequestParam
import com.fenlevel.video.VideoViewModel
import com.kwai.network.sign.pw
import java.lang.ref.WeakReference

class KindedRunnable(
    val target:Any?,
    val arg:Int,
    val kind:Int,
) : Runnable{

    override fun run() {
        when(this.kind) {
            0 -> {
                e2_2.a(this.target as e2_2, this.arg)
            }

            1 -> {
                va.a(this.target as va, this.arg)
            }

            // arg is passed as the font retrieval failure reason.
            2 -> {
                (this.target as ResourcesCompat.FontCallback).onFontRetrievalFailed(
                    this.arg
                )
            }
            3 -> {
                com.applovin.impl.adview.a_2.r(this.target as com.applovin.impl.adview.a_2, this.arg)
            }

            4 -> {
                com.applovin.impl.sdk.i.b(this.target as com.applovin.impl.sdk.i.a_2, this.arg)
            }

            5 -> {
                MaxAdPlacer.a(this.target as MaxAdPlacer, this.arg)
            }

            6 -> {
                (this.target as SideSheetBehavior<*>).setState(this.arg)
            }

            7 -> {
                val item = this.target as KeepTestService
                try {
                    if (Build.VERSION.SDK_INT >= 24) {
                        b.x(item)
                    } else {
                        // stopForeground(true) also removes the service's notification.
                        item.stopForeground(true)
                    }
                    // stopSelfResult stops the service only if arg is its most recent start ID;
                    // any throw is printed and not rethrown.
                    item.stopSelfResult(this.arg)
                } catch (th: Throwable) {
                    th.printStackTrace()
                }
            }
            // If the view model has already been collected, nothing is loaded.
            8 -> {
                (this.target as WeakReference<VideoViewModel>).get()?.loadData(
                    PlayerRequestParam(true, this.arg, true)
                )
            }

            9 -> {
                val repository = (this.target as VideoViewModel).repository
                val builder = ApiRequestBuilder()
                builder.path = "account/app/limit/frequency/getRemoveInterAd"
                builder.addParam(repository.seriesId, "seriesId")
                // addParam takes the value first and the name second.
                builder.addParam(this.arg, "pageType")
                val request = repository.httpHelper.newRequest()
                request.url = builder.build()
                request.urlBuilder = builder
                request.responseClass = builder.getResponseClass()
                // execute returns the response directly, so the request runs on whichever thread
                // runs this Runnable.
                request.sync = true
                // A null response sets removeInterAdResp to null, replacing any earlier value.
                val baseData = request.execute() as BaseDataWithVo<*>?
                repository.removeInterAdResp = baseData?.data as RemoveInterAdRespVo?
            }

            else -> {
                pw.a(this.target as pw, this.arg)
            }
        }

    }
}
