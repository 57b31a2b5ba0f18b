package app.network

import android.app.Activity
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
    /** The activity that [context] belongs to; null for an application context. */
    @JvmStatic
    fun getActivity(context: Context?): Activity? = com.facebook.appevents.g_2.getActivity(context)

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
