/*
 * The app's data resolver as NetInit registered it (ConfigKeys.DATA_RESOLVER, null before that), and
 * the headers that the player sends with a video's url: the resolver's client info, where it gives one.
 */
package ads.facebook

import app.resolver.DataResolverRegistry
import com.tormelin.net.app.ConfigKeys
import com.tormelin.net.app.ConfigRegistry

object DataResolverHolder {
    @JvmField
    val instance: Any? = runCatching { ConfigRegistry.getConfiguration(ConfigKeys.DATA_RESOLVER) }.getOrNull()

    @JvmStatic
    fun resolveHeaders(url: String?): HashMap<String, String> {
        val headers = HashMap<String, String>()
        if (url.isNullOrEmpty() || instance == null) return headers
        val clientInfo = DataResolverRegistry.resolve(null).clientInfo
        if (!clientInfo.isNullOrEmpty()) headers["clientinfo"] = clientInfo
        return headers
    }
}
