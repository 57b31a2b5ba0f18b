/*
 * Tracks whether the device has internet connectivity as a singleton network callback. register
 * reads the active network's state once, then subscribes to system connectivity callbacks. Each
 * later callback re-queries CommonUtils.getNetworkCapabilitiesSafely with the stored context,
 * rather than trusting the passed network, and stamps lastUpdateTime. The volatile flag and
 * timestamp are written on callback threads and can be read from any thread; debug logging is
 * gated by NetInit.isDebug.
 */
package com.tormelin.net.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build

import app.util.CommonUtils

import com.tormelin.net.app.NetInit

import com.tormelin.extend.NetSupport

class NetworkListener : ConnectivityManager.NetworkCallback() {
    /**
     * True only after a successful register, and it tells a later register call to unregister
     * first.
     */
    var isRegistered = false
    var context: Context? = null
    var capabilities: NetworkCapabilities? = null

    /**
     * Volatile so readers on other threads see updates made on the connectivity callback thread.
     */
    @Volatile
    var lastUpdateTime: Long = 0
    @Volatile
    var isNetworkConnected: Boolean = true // 初始化为“已连接”，这一步只是兜底，不能完全保证准确
    /**
     * 5 * 60 * 1000 = 300000 ms.
     */
    val timeoutMillis = 5 * 60 * 1000 // 5 分钟

    /**
     * A second call unregisters the callback from the previous context before registering with the
     * new one; a null context is ignored and leaves existing registration untouched.
     */
    fun register(c: Context?) {
        if (c == null)
            return

        if (isRegistered) {
            isRegistered = false
            if (context != null) {
                val connectivityManager = context!!.getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as ConnectivityManager
                try {
                    connectivityManager.unregisterNetworkCallback(this)
                } catch (e: Exception) {
                }
                context = null
            }
        }
        context = c

        val connectivityManager = context!!.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        try {
            // Whether the active network reports internet capability
            var networkConnected = try {
                val activeNetwork = connectivityManager.activeNetwork
                if (activeNetwork != null) {
                    connectivityManager.getNetworkCapabilities(activeNetwork)
                        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
                } else {
                    false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            isNetworkConnected = networkConnected
            lastUpdateTime = System.currentTimeMillis()
            if (NetInit.isDebug()) {
                NetSupport.Logger.info("before NetworkCallback isNetworkConnected is: $isNetworkConnected Thread.currentThread().getName: ${Thread.currentThread().getName()}")
            }

            // From API 24 the callback follows the system default network; below that it listens
            // to any network with cellular, Wi-Fi, Ethernet or Bluetooth transport.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connectivityManager.registerDefaultNetworkCallback(this)
            } else {
                val builder = NetworkRequest.Builder()
                builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                builder.addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                builder.addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH)


                connectivityManager.registerNetworkCallback(builder.build(), this)
            }
            isRegistered = true
        } catch (e: Exception) {
            e.printStackTrace()
            isNetworkConnected = false
            lastUpdateTime = System.currentTimeMillis()
        }
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        updateNetworkState("NetworkListener NetworkCallback onAvailable ")
    }

    /**
     * Loss is not forced to false; the state is re-queried, so another still-active network can
     * keep it true.
     */
    override fun onLost(network: Network) {
        super.onLost(network)
        updateNetworkState("NetworkListener NetworkCallback onLost ")
    }

    override fun onUnavailable() {
        super.onUnavailable()
        updateNetworkState("NetworkListener NetworkCallback onUnavailable ")
    }

    /**
     * Keeps the latest capabilities object passed in, while the connected flag still comes from
     * the re-query.
     */
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        isNetworkConnected = CommonUtils.getNetworkCapabilitiesSafely(context)
        lastUpdateTime = System.currentTimeMillis()
        capabilities = networkCapabilities

        if (NetInit.isDebug()) {
            NetSupport.Logger.info("NetworkListener NetworkCallback onCapabilitiesChanged isNetworkConnected is:" +
                    " $isNetworkConnected Thread.currentThread().getName: ${Thread.currentThread().getName()}")
        }
    }

    /**
     * Shared by onAvailable, onLost and onUnavailable, with the tag only prefixing the debug log.
     */
    fun updateNetworkState(tag: String) {
        // 先获取最新的网络状态
        isNetworkConnected = CommonUtils.getNetworkCapabilitiesSafely(context)

        lastUpdateTime = System.currentTimeMillis()

        if (NetInit.isDebug()) {
            NetSupport.Logger.info("$tag, isNetworkConnected is: $isNetworkConnected Thread.currentThread().getName: ${Thread.currentThread().getName()}")
        }

        // Stale capabilities are cleared once disconnected, so callers see null rather than the
        // last network's.
        if (!isNetworkConnected) {
            capabilities = null
        }
    }



    companion object {
        /**
         * Created lazily under a lock, so every caller shares one callback and its registration
         * state.
         */
        val instance: NetworkListener by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            NetworkListener()
        }
    }
}
