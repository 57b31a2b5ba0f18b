/*
 * Accepts a TLS hostname only if it is non-empty and absent from the configured list. The session
 * must also be non-null, and the platform's default HttpsURLConnection verifier must approve it.
 */
package app.net.client

import android.text.TextUtils

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

import kotlin.jvm.internal.Ref

/** 域名验证 */
internal class HostVerifier(
    private val verifyHosts: Ref.ObjectRef<Array<String>?>,
) : HostnameVerifier {

    override fun verify(hostname: String?, session: SSLSession?): Boolean {
        // 列表中的域名一律拒绝，其余域名按系统默认规则校验证书域名
        return !TextUtils.isEmpty(hostname) && !verifyHosts.element!!.toList()
            .contains(hostname) && session != null &&
            HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }
}
