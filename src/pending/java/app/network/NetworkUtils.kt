package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.util.CommonUtils
import com.tormelin.net.utils.NetworkListener

object NetworkUtils {
    /**
     * Whether the network had internet access at its last change, as NetworkListener saw it
     * (true until the listener has registered).
     */
    @JvmStatic
    fun isConnected(): Boolean = NetworkListener.instance.isNetworkConnected

    @JvmStatic
    fun isWifiConnected(context: Context?): Boolean = CommonUtils.isWifiConnected(context)

    @JvmStatic
    fun isCellularConnected(context: Context?): Boolean = CommonUtils.isCellularConnected(context)

    @JvmStatic
    fun getNetworkCapabilities(manager: ConnectivityManager?, network: Network?): NetworkCapabilities? =
        CommonUtils.getNetworkCapabilitiesSafely(manager, network)
}
