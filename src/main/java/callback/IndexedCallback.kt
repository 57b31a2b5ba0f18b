package callback

import app.auth.ApiRequestBuilder
import com.fenlevel.advertise.AdvertiseHelper
import com.fenlevel.network.data.RemoveAdsConfigResp
import com.tormelin.extend.HttpClientHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine bodies that the app launches by kind. Kind 6 is the job that runs beside a hot-start
 * splash ad (AdvertiseHelper.preloadScope): it loads the remove-ads offer
 * (pay/app/pay/getRemoveAdsConfig, a RemoveAdsConfigResp) into AdvertiseHelper.removeAdsConfig,
 * which DelayedOpenListener shows when the ad closes; the close cancels the job, so an offer that
 * comes later is not kept.
 */
class IndexedCallback(private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind != 6) return
        val body = ApiRequestBuilder().apply { path = "pay/app/pay/getRemoveAdsConfig" }
        val resp = withContext(Dispatchers.IO) {
            HttpClientHolder.getInstance().newRequest().apply {
                dataClass = RemoveAdsConfigResp::class.java
                paramBuilder = body
                setSync(true)
            }.postJson<RemoveAdsConfigResp>()
        }
        if (resp?.code == 200) AdvertiseHelper.removeAdsConfig = resp.data
    }
}
