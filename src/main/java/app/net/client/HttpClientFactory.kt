/*
 * Reads each client setting from ConfigRegistry in its own try/catch, so one failing key only
 * falls back to its default. It then assembles an OkHttpClient from those settings. The built
 * client is stored in Logger.okHttpClient, and getClient returns that stored instance before
 * building one lazily. Application interceptors run in the order they are added: headers, the
 * configured interceptor, request timeout, cache, then debug logging.
 */
package app.net.client

import com.tormelin.net.app.ConfigKeys
import com.tormelin.net.app.ConfigRegistry
import com.tormelin.net.app.NetInit
import com.tormelin.net.utils.ExecutorHolder

import dispatch.HttpLogger

import net.milefen.RequestTimeoutInterceptor

import java.net.Proxy
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

import okhttp3.Cache
import okhttp3.Dispatcher
import okhttp3.EventListener
import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * OkHttpClient 工厂：创建与缓存，配置超时/拦截器/代理/线程池等。
 */
internal object HttpClientFactory {

    /**
     * 创建 OkHttpClient。超时、拦截器等从 [ConfigRegistry] 读取。
     *
     * @param enableProxy 是否使用系统代理（false 时走 NO_PROXY）
     * @return 配置好的 [OkHttpClient]，已缓存，后续 [getClient] 直接返回
     */
    fun createClient(enableProxy: Boolean): OkHttpClient {
        // ---- 读配置（try-catch 包裹，降级给默认值） ----
        var connectTimeOut: Long = 30_000
        try {
            // A missing key gives 30 000 ms. A stored non-positive value is corrected further
            // down.
            connectTimeOut = ConfigRegistry[ConfigKeys.REQ_TIMEOUT] ?: 30_000L
        } catch (e: Exception) { }

        var cache: Cache? = null
        try {
            cache = ConfigRegistry[ConfigKeys.CACHE]
        } catch (e: Exception) { }

        var headers: Headers? = null
        try {
            headers = ConfigRegistry[ConfigKeys.COMMON_HEADERS]
        } catch (e: Exception) { }

        try {
            val headersMap: Map<String, String>? = ConfigRegistry[ConfigKeys.COMMON_HEADERS_MAP]
            if (!headersMap.isNullOrEmpty()) {
                val defaultHeaders = headersMap.toHeaders()
                // Fixed headers and map headers are concatenated, not merged. With A: 1 fixed and
                // {A=2} in the map, both are kept, and HeaderInterceptor's header() then leaves A:
                // 2 on the request.
                headers = headers?.newBuilder()?.addAll(defaultHeaders)?.build() ?: defaultHeaders
            }
        } catch (e: Exception) { }

        var eventListenerFactory: EventListener.Factory? = null
        try {
            eventListenerFactory = ConfigRegistry[ConfigKeys.EVENT_LISTENER_FACTORY]
        } catch (e: Exception) { }

        var interceptor: Interceptor? = null
        try {
            interceptor = ConfigRegistry[ConfigKeys.INTERCEPTOR]
        } catch (e: Exception) { }

        val verifyHosts = Ref.ObjectRef<Array<String>?>()
        try {
            verifyHosts.element = ConfigRegistry[ConfigKeys.VERIFY_HOST]
        } catch (e: Exception) { }

        // The app executor is used unless the key explicitly holds false.
        var useAppExecutor: Boolean? = true
        try {
            useAppExecutor = ConfigRegistry[ConfigKeys.USE_APP_EXECUTE_SERVICE] ?: true
        } catch (e: Exception) { }

        // ---- 构建 OkHttpClient ----
        val builder = OkHttpClient.Builder()

        // A configured 0 or -5 becomes 30 000 ms, since these would otherwise disable or break the
        // timeouts.
        if (connectTimeOut <= 0L) {
            connectTimeOut = 30_000L
        }

        // 超时
        builder.connectTimeout(connectTimeOut, TimeUnit.MILLISECONDS)
        builder.writeTimeout(connectTimeOut, TimeUnit.MILLISECONDS)
        builder.readTimeout(connectTimeOut, TimeUnit.MILLISECONDS)

        // 公共 Header
        if (headers != null && headers.size <= 0) {
            headers = null
        }
        if (headers != null) {
            // Added first, so every later interceptor, including the logger, sees the common
            // headers.
            builder.addInterceptor(HeaderInterceptor(headers, 0))
        }

        if (eventListenerFactory != null) {
            builder.eventListenerFactory(eventListenerFactory)
        }

        if (interceptor != null) {
            builder.addInterceptor(interceptor)
        }

        builder.addInterceptor(RequestTimeoutInterceptor())

        if (cache != null) {
            // The cache and CacheInterceptor are installed together. Without a cache the forced
            // max-age would have nothing to serve from.
            builder.cache(cache)
            builder.addInterceptor(CacheInterceptor())
        }

        // BODY level logs full request and response bodies, and this logger runs last among
        // application interceptors.
        if (NetInit.isDebug()) {
            val httpLogger = HttpLogger(2)
            val interceptor2 = HttpLoggingInterceptor(httpLogger)
            interceptor2.setLevel(HttpLoggingInterceptor.Level.BODY)
            builder.addInterceptor(interceptor2)
        }

        // HostnameVerifier：拒绝 VERIFY_HOST 中列出的域名
        if (verifyHosts.element != null) {
            builder.hostnameVerifier(HostVerifier(verifyHosts))
        }

        // 代理设置
        if (enableProxy) {
            builder.proxy(null)
        } else {
            builder.proxy(Proxy.NO_PROXY)
        }

        // 线程池
        if (useAppExecutor == true) {
            val threadPoolExecutor = ExecutorHolder.executor
            // The Dispatcher then runs async calls on the shared app executor instead of OkHttp's
            // own pool.
            builder.dispatcher(Dispatcher(threadPoolExecutor))
        }

        // Each createClient call builds a fresh client and overwrites the stored one, so earlier
        // callers keep their older instance.
        Logger.okHttpClient = builder.build()
        if (NetInit.isDebug()) {
            Logger.log("RestCreator okHttpClient findOkHttpClient after build OK_HTTP_CLIENT:${Logger.okHttpClient}")
        }
        return Logger.okHttpClient!!
    }

    /**
     * 获取 OkHttpClient 实例，尚未创建时先创建。
     */
    @JvmStatic
    fun getClient(): OkHttpClient {
        val debug: Boolean? = try {
            ConfigRegistry[ConfigKeys.DEBUG]
        } catch (e: Exception) {
            null
        }
        if (debug == true) {
            Logger.log("RestCreator okHttpClient get OK_HTTP_CLIENT:${Logger.okHttpClient}")
        }
        // Only the first call, while no client is stored, reads ENABLE_PROXY. It defaults to
        // false, meaning direct connections.
        return Logger.okHttpClient ?: run {
            val enableProxy = try {
                val value: Boolean? = ConfigRegistry[ConfigKeys.ENABLE_PROXY]
                value ?: false
            } catch (e: Exception) {
                false
            }
            createClient(enableProxy)
        }
    }
}
