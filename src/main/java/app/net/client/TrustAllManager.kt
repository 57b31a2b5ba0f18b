/*
 * Checks certificate chains for both client and server. A null or empty chain is rejected with
 * CertificateException, and every other chain is delegated to the platform's default X509 trust
 * manager. Accepted issuers also come from that default manager.
 */
package app.net.client

import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate

import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/** ssl https证书校验，交由系统默认信任管理器处理 */
internal class TrustAllManager(
    private val mode: Int
) : X509TrustManager {
    /**
     * Built once on first use, from a TrustManagerFactory initialised with a null KeyStore, which
     * selects the system trust store. first() throws if the factory offers no X509TrustManager.
     */
    private val defaultTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        verifyClientChain(chain, authType)
    }
    private fun verifyClientChain(
        chain: Array<out X509Certificate>?,
        authType: String?
    ) {
        if (chain.isNullOrEmpty()) {
            throw CertificateException("empty certificate chain")
        }
        // The cast only changes the static type from Array<out> to Array, so the same array
        // reaches the Java API.
        @Suppress("UNCHECKED_CAST")
        defaultTrustManager.checkClientTrusted(chain as Array<X509Certificate>, authType)
    }

    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        verifyServerChain(chain, authType)
    }
    private fun verifyServerChain(
        chain: Array<out X509Certificate>?,
        authType: String?
    ) {
        // Rejecting an empty chain here gives a clear message instead of leaving the case to the
        // delegate.
        if (chain.isNullOrEmpty()) {
            throw CertificateException("empty certificate chain")
        }
        @Suppress("UNCHECKED_CAST")
        defaultTrustManager.checkServerTrusted(chain as Array<X509Certificate>, authType)
    }
    override fun getAcceptedIssuers(): Array<out X509Certificate> = defaultTrustManager.acceptedIssuers
}
