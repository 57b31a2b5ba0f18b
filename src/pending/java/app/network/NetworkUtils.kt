package app.network

import com.tormelin.net.utils.NetworkListener

object NetworkUtils {
    /**
     * Whether the network had internet access at its last change, as NetworkListener saw it
     * (true until the listener has registered).
     */
    @JvmStatic
    fun isConnected(): Boolean = NetworkListener.instance.isNetworkConnected
}
