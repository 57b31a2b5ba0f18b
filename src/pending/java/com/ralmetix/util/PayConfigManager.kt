/*
 * The payment server's configuration: the channels of each app and the key that signs this
 * client's requests. No code here fetches it from the payment server, which can't be had, so no
 * app's channels are known: PayActivity finds no channel and closes its screen.
 */
package com.ralmetix.util

class PayConfigManager private constructor() {

    val config = LocalConfig()

    fun getPayConfigs(appId: Long): PayConfigs =
        throw IllegalStateException("no pay configuration for app $appId")

    class LocalConfig {
        @JvmField
        var LocalKey: String = ""
    }

    companion object {
        private val instance = PayConfigManager()

        @JvmStatic
        fun getInstance(): PayConfigManager = instance
    }
}
