package app.net.client

import com.tormelin.extend.NetSupport
import okhttp3.OkHttpClient

/**
 * Holds the OkHttpClient that HttpClientFactory built last, and writes its debug log.
 */
internal object Logger {
    var okHttpClient: OkHttpClient? = null

    fun log(msg: String) = NetSupport.Logger.log(msg)
}
