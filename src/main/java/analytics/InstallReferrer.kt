package analytics

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.tormelin.analytics.AnalyticsApi

/**
 * Reads the Play Store install referrer and hands it to the callback as the SDK's link data
 * (link and source are the referrer); without a referrer nothing is delivered.
 */
object InstallReferrer {
    @JvmStatic
    fun request(api: AnalyticsApi, callback: AppLinkCallback) {
        val context = app.view.cache.EventBus.context
        val client = InstallReferrerClient.newBuilder(context).build()
        try {
            client.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) return
                    val referrer = try {
                        client.installReferrer.installReferrer
                    } catch (_: Exception) {
                        null
                    } finally {
                        client.endConnection()
                    }
                    if (referrer.isNullOrEmpty()) return
                    callback.onAppLink(AppLinkData().apply {
                        type = api.getSdkType().ordinal
                        link = referrer
                        source = referrer
                    })
                }

                override fun onInstallReferrerServiceDisconnected() {}
            })
        } catch (_: Exception) {
        }
    }
}
