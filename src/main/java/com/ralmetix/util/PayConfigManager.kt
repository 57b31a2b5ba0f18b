/*
 * The payment server's configuration of an app: the channels of each channel type and the key that
 * signs this client's requests. It is asked for once, at the address of PayConstants.payUrlFormat
 * (merchant, app, parser and protocol versions, session, app key and their signature), and kept.
 */
package com.ralmetix.util

import app.hash.Md5Hasher
import app.payment.PayConstants
import com.ralmetix.protocol.NdDataResolver
import com.tormelin.extend.HttpUtils

class PayConfigManager private constructor() {

    val config = LocalConfig()

    private val payConfigs = HashMap<Long, PayConfigs>()

    /** The configuration of the app, asked for on the first call (which waits for it); an error when the server gives none. */
    @Synchronized
    fun getPayConfigs(appId: Long): PayConfigs = payConfigs.getOrPut(appId) {
        val values = arrayOf<Any>(PayConstants.merchantId, appId, PayConstants.parserVersion,
            PayConstants.payVersion.toString(), PayConstants.sessionId, PayConstants.defaultSessionKey)
        val sign = Md5Hasher(1).hashString(values.joinToString(""))
        val request = HttpUtils.createPendingQueue().newRequest()
        request.url = String.format(PayConstants.payUrlFormat, *values, sign)
        request.dataClass = PayConfigs::class.java
        request.resolverClass = NdDataResolver::class.java
        request.setSync(true)
        val answer = request.get() as PayConfigs?
        if (answer == null || !answer.result) {
            throw IllegalStateException(answer?.errorMsg ?: "no pay configuration for app $appId")
        }
        config.LocalKey = answer.LocalKey
        answer
    }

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
