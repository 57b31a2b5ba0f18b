/*
 * Rewrites requests marked with internal control headers and answers GET data requests from a file
 * cache when the cache is fresh or the device is offline. Requests that reach the network go
 * through proceedWithRetry, which can resend them on replacement hosts. Responses are then
 * optionally parsed for token checks and, if successful, parsed, written to the cache file and
 * registered under a cache key header. The control headers are removed from the outgoing builder
 * but still read from the original immutable request. Failures become a synthetic response with
 * code 10030 and an empty body.
 */
package app.net.cache

import android.net.Uri
import android.text.TextUtils
import android.util.Log
import app.auth.TokenRefresher
import app.ads3.AdShareUtils
import app.util2.AppUtils
import app.network.NetworkUtils
import app.resolver.DataResolverRegistry
import app.task.dispatch.DispatchTask
import app.util3.AppHelper
import com.tormelin.extend.HeaderKey
import com.tormelin.extend.HttpUtils
import com.tormelin.extend.NetSupport
import com.tormelin.extend.NetSupport.Logger
import com.tormelin.extend.RequestType
import com.tormelin.extend.ResponseUtils
import com.tormelin.extend.data.CacheKeys
import com.tormelin.extend.data.FormParam
import com.tormelin.net.app.ConfigKeys
import com.tormelin.net.app.ConfigRegistry
import com.tormelin.net.app.NetInit
import com.tormelin.net.utils.ConnectException
import java.io.File
import java.net.HttpURLConnection
import java.net.URLDecoder
import java.net.URLEncoder
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Strips the internal control headers, serves and stores cached data, checks tokens
 * and retries failed requests on replacement hosts.
 */
class CacheInterceptor : BaseInterceptor() {
    /**
     * Optional token checker; while null, the token block is skipped and needCheckToken is false.
     */
    var tokenRefresher: TokenRefresher? = null

    /**
     * Any Throwable from the pipeline is reported and turned into a synthetic 10030 response with
     * an empty body, so callers get a Response instead of an exception.
     */
    override fun intercept(chain: Interceptor.Chain): Response = try {
        interceptRequest(chain)
    } catch (e: Throwable) {
        reportError(chain.request().url.toString(), e)
        Response.Builder()
            .code(10030)
            .protocol(Protocol.HTTP_1_1)
            .message("network not alive")
            .body(ByteArray(0).toResponseBody(null))
            .request(chain.request())
            .build()
    }

    fun interceptRequest(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Only requests carrying a data-class or request-type control header are handled; all
        // others pass through unchanged.
        val needIntercept = request.header(HeaderKey.DATACLASS.name) != null || request.header(HeaderKey.REQUESTTYPE.name) != null
        val needCheckToken = tokenRefresher?.run {
            // A missing CHECKTOKEN header counts as true, so a refresher plus a non-empty
            // DATACLASS header is enough to enable the check.
            !request.headers["DATACLASS"].isNullOrEmpty() && (request.headers["CHECKTOKEN"]?.toBoolean() ?: true)
        } ?: false
        // Unlike needCheckToken, this falls back to true when no refresher is set; it is only used
        // inside the token block, which needs a refresher anyway.
        val needCheckJWT = tokenRefresher?.run {
            !request.headers["DATACLASS"].isNullOrEmpty() && (request.headers["CHECKJWT"]?.toBoolean() ?: true)
        } ?: true

        if (!needIntercept) {
            // ConfigRegistry lookups that throw or return a non-Boolean give null here, so nothing
            // is logged.
            if (((try { ConfigRegistry.get(ConfigKeys.DEBUG) } catch (e: Exception) { null }) as Boolean?) == true)
                Logger.log("0==Okhttp============not need intercept====================")
            return chain.proceed(request)
        }

        // The control headers are stripped from the copy sent to the server; later steps still
        // read them from the unmodified original request.
        val newRequestBuilder = request.newBuilder()
        newRequestBuilder.removeHeader(HeaderKey.DATACLASS.name)
        newRequestBuilder.removeHeader(HeaderKey.RESOLVER.name)
        newRequestBuilder.removeHeader(HeaderKey.FILEPATH.name)
        newRequestBuilder.removeHeader(HeaderKey.CONSIDERNETWORK.name)
        newRequestBuilder.removeHeader(HeaderKey.FORCEPULL.name)
        newRequestBuilder.removeHeader(HeaderKey.REQUESTTYPE.name)
        newRequestBuilder.removeHeader(HeaderKey.FORCESAVE.name)
        newRequestBuilder.removeHeader(HeaderKey.SYNSAVE.name)
        newRequestBuilder.removeHeader(HeaderKey.CHECKTOKEN.name)
        newRequestBuilder.removeHeader(HeaderKey.CHECKJWT.name)
        newRequestBuilder.removeHeader(HeaderKey.DATAREADY.name)
        var requestType = request.header(HeaderKey.REQUESTTYPE.name)
        // Download, document and input-stream requests keep their URL and body; every other type
        // lets the named resolver decorate the URL and, if it declines to build the request
        // itself, re-encode form bodies.
        if (TextUtils.isEmpty(requestType) || !(requestType == RequestType.DOWNLOAD.name || requestType == RequestType.DOCUMENT.name || requestType == RequestType.INPUTSTREAM.name)) {
            val resolver = DataResolverRegistry.resolve(request.header(HeaderKey.RESOLVER.name))
            val requestUrl = request.url.toString()
            val encodeUrl = resolver.decorateUrl(requestUrl)
            newRequestBuilder.url(encodeUrl)
            // applyRequest returning true means the resolver already set up the builder, so the
            // default GET/POST handling is skipped.
            if (!resolver.applyRequest(request, newRequestBuilder)) {
                when (request.method) {
                    "GET" -> Unit
                    "POST" -> {
                        val body = request.body
                        if (body is FormBody) {
                            val params = mutableListOf<FormParam>()
                            try {
                                for (i in 0 until body.size) {
                                    val name = body.name(i)
                                    // Each form value is URL-encoded before the list is handed to
                                    // AdShareUtils. Any exception leaves the original body on the
                                    // builder.
                                    val value = URLEncoder.encode(body.value(i), "UTF-8")
                                    params.add(FormParam(name, value))
                                }
                                val encodeUploadList = AdShareUtils.encodeUploadList(ArrayList(params))
                                newRequestBuilder.method(request.method, encodeUploadList.toRequestBody("application/x-www-form-urlencoded".toMediaTypeOrNull()))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }

        requestType = request.header(HeaderKey.REQUESTTYPE.name)
        var response: Response? = null
        // The cache lookup runs only for GET requests of the non-stream types.
        if ((TextUtils.isEmpty(requestType) || !(requestType == RequestType.DOWNLOAD.name || requestType == RequestType.DOCUMENT.name || requestType == RequestType.INPUTSTREAM.name)) && request.method == "GET") {
            val dataClassName = request.header(HeaderKey.DATACLASS.name)
            val resolverName = request.header(HeaderKey.RESOLVER.name)
            // The file path travels URL-encoded in its header and is decoded here before use as a
            // file name.
            val filePath = request.header(HeaderKey.FILEPATH.name)?.let { URLDecoder.decode(it, "UTF-8") }
            // Both headers must be present on such requests; a missing one throws and the outer
            // intercept answers with the 10030 response.
            val considerNetwork = request.header(HeaderKey.CONSIDERNETWORK.name)!!.toBoolean()
            val forcePull = request.header(HeaderKey.FORCEPULL.name)!!.toBoolean()

            // Serve a fresh cache file when possible; without network fall back to any cached copy.
            var netAlive = true
            if (considerNetwork) {
                netAlive = NetworkUtils.isConnected()
            }
            // A forced pull is honoured only while the network is up. Example: considerNetwork
            // true and offline gives netAlive false, so isForcePull becomes false and the cache
            // file is read.
            var isForcePull = forcePull
            if (isForcePull) {
                isForcePull = netAlive
            }
            var parseData: Any? = null
            var cacheResult: ByteArray? = null
            // Reading the cache needs a data class, a file path and no effective forced pull.
            if (!dataClassName.isNullOrEmpty() && !isForcePull && !filePath.isNullOrEmpty()) {
                cacheResult = AppUtils.readFileBytes(filePath)
                if (cacheResult != null && cacheResult.isNotEmpty()) {
                    if (((try { ConfigRegistry.get(ConfigKeys.DEBUG) } catch (e: Exception) { null }) as Boolean?) == true)
                        Logger.log(">>>>>>>>>>>>>result>>>>>>>>>RequestInterceptor doGetCache parser===Thread:" + Thread.currentThread().name)
                    // The bytes must parse into the data class; a parse result of null means the
                    // file is not treated as a usable cache.
                    parseData = DataResolverRegistry.resolve(resolverName).parse(cacheResult, Class.forName(dataClassName))
                    if (parseData != null) {
                        val cacheDeadline = AppHelper.adManager?.getExpireTime() ?: -1L
                        val cacheFile = File(filePath)
                        // Files last modified before the deadline from adManager are stale; the -1
                        // default marks no file as stale.
                        val invalidCache = cacheFile.exists() && cacheFile.isFile && cacheFile.lastModified() < cacheDeadline
                        val cacheDuration = DataResolverRegistry.resolve(resolverName).getCacheTtl()
                        // A TTL of zero deletes the file, but the bytes already read stay in
                        // cacheResult for the offline fallback below.
                        if (cacheDuration == 0L) {
                            File(filePath).delete()
                        }
                        // The file is fresh when its age is under the TTL. Example: TTL 60000 ms
                        // and a file written 30 s ago gives useCache true; after deletion exists()
                        // is false.
                        val useCache = !invalidCache && !TextUtils.isEmpty(filePath) && File(filePath).let {
                            it.exists() && System.currentTimeMillis() - it.lastModified() < cacheDuration
                        }
                        if (useCache) {
                            response = Response.Builder()
                                .code(HttpURLConnection.HTTP_OK)
                                .protocol(Protocol.HTTP_1_1)
                                .message("")
                                .body(cacheResult.toResponseBody(null))
                                .request(newRequestBuilder.build())
                                .build()
                        }
                    }
                }
            }

            // Cache intercept end
            if (response == null && !netAlive) {
                // When offline, parsed cache bytes are served even if stale or expired; without
                // them the 10030 response is returned.
                if (parseData != null && cacheResult != null)
                    response = Response.Builder()
                        .code(HttpURLConnection.HTTP_OK)
                        .protocol(Protocol.HTTP_1_1)
                        .message("")
                        .body(cacheResult.toResponseBody(null))
                        .request(newRequestBuilder.build())
                        .build()
                else
                    response = Response.Builder()
                        .code(10030)
                        .protocol(Protocol.HTTP_1_1)
                        .message("network not alive")
                        .body(ByteArray(0).toResponseBody(null))
                        .request(newRequestBuilder.build())
                        .build()
            }
        }
        // Network chain continues only when cache interception did not satisfy the request.
        if (response != null) {
            // A cache hit or an offline answer ends here without touching the network.
            return response
        }
        // This URL is taken before host replacement and is later used for retry lookups and error
        // reports.
        val url = newRequestBuilder.build().url.toString()
        if (NetInit.isDebug()) {
            Logger.log("1==Okhttp===url=============================$url")
        }
        // adManager may map the URL to another one; a null result keeps the current URL.
        val replaceUrl = AppHelper.adManager?.resolveUrl(url)
        if (NetInit.isDebug()) {
            Logger.log("2==Okhttp===url=============================$replaceUrl")
        }
        if (replaceUrl != null) {
            newRequestBuilder.url(replaceUrl)
        }
        try {
            // The resolver name comes from the original request because the builder no longer has
            // that header.
            val resolveClient = DataResolverRegistry.resolve(chain.request().header(HeaderKey.RESOLVER.name))
            var clientInfo = resolveClient.getClientInfo()
            if (clientInfo.isNullOrEmpty()) {
                // Without resolver-supplied client info, a device query built from the URL is sent
                // in the clientinfo header.
                clientInfo = NetSupport.buildDeviceQuery(url)
            }
            if (clientInfo != null) {
                newRequestBuilder.header("clientinfo", clientInfo)
            }
            // If this throws, the error is reported and response stays null, which later produces
            // the 10030 response.
            response = proceedWithRetry(url, chain, newRequestBuilder, 0)
        } catch (throwable: Exception) {
            if (((try { ConfigRegistry.get(ConfigKeys.DEBUG) } catch (e: Exception) { null }) as Boolean?) == true)
                Logger.log(throwable.toString())
            reportError(url, throwable)
        }

        try {
            if (needCheckToken && tokenRefresher != null) {
                val originRequest = chain.request()
                val resolverNameForJwt = originRequest.header(HeaderKey.RESOLVER.name)
                val dataClassNameForJwt = originRequest.header(HeaderKey.DATACLASS.name)
                // Reading the bytes consumes the body, so every path below rebuilds the response
                // from cacheResult.
                val cacheResult = response?.body?.bytes()
                var newResponse: Response? = null
                if (cacheResult != null) {
                    val parseData = DataResolverRegistry.resolve(resolverNameForJwt).parse(cacheResult, Class.forName(dataClassNameForJwt))
                    var needRetry = false
                    try {
                        tokenRefresher?.let {
                            // applyAuthHeaders returning false triggers one more request with the
                            // builder it may have updated; an exception from it leaves needRetry
                            // false.
                            needRetry = !it.applyAuthHeaders(parseData, newRequestBuilder, needCheckJWT)
                        }
                    } catch (ignore: Exception) {
                    }
                    if (needRetry) {
                        newResponse = proceedWithRetry(url, chain, newRequestBuilder, 0)
                    } else {
                        // On success the parsed object is stored under a new key and the key is
                        // added as a header, which lets the save step below reuse the parsed
                        // object.
                        var bodyResponse = response!!.newBuilder().build()
                        if (tokenRefresher != null) {
                            val cacheKey = CacheKeys.createKey(parseData)
                            CacheKeys.putCache(parseData, cacheKey)
                            bodyResponse = bodyResponse.newBuilder().addHeader("PARSE_DATA_CACHE_KEY_HEADER", cacheKey).build()
                        }
                        newResponse = ResponseUtils.rebuildResponse(originRequest, bodyResponse, cacheResult)
                    }
                }
                // When the body was null, the response is still rebuilt so response is never left
                // pointing at the closed one.
                if (newResponse == null && response != null) {
                    newResponse = ResponseUtils.rebuildResponse(originRequest, response!!.newBuilder().build(), cacheResult)
                }
                try {
                    // The earlier response is closed once replaced; its body was already read into
                    // cacheResult.
                    response?.close()
                } catch (ignore: Exception) {
                }
                response = newResponse
            }
        } catch (throwable: Exception) {
            if (((try { ConfigRegistry.get(ConfigKeys.DEBUG) } catch (e: Exception) { null }) as Boolean?) == true)
                Logger.log(throwable.toString())
            reportError(url, throwable)
        }
        // Any path that ended with no response yields the 10030 response here.
        var finalResponse = response ?: Response.Builder()
            .code(10030)
            .protocol(Protocol.HTTP_1_1)
            .message("network not alive")
            .body(ByteArray(0).toResponseBody(null))
            .request(newRequestBuilder.build())
            .build()
        // Only successful responses of the non-stream types go through parsing and caching.
        if (requestType.isNullOrEmpty() || !(requestType == RequestType.DOWNLOAD.name || requestType == RequestType.DOCUMENT.name || requestType == RequestType.INPUTSTREAM.name)) {
            if (finalResponse.isSuccessful) {
                try {
                    val requestUrl = request.header(HeaderKey.FILEPATH.name)?.let { URLDecoder.decode(it, "UTF-8") }
                    val dataClassName = request.header(HeaderKey.DATACLASS.name)
                    val resolverName = request.header(HeaderKey.RESOLVER.name)
                    // Defaults: no forced save, and a synchronous write unless SYNSAVE says
                    // otherwise.
                    val forceSave = request.header(HeaderKey.FORCESAVE.name) ?: "false"
                    val isForceSave = forceSave.toBoolean()
                    val synSave = request.header(HeaderKey.SYNSAVE.name) ?: "true"
                    val isSynSave = synSave.toBoolean()
                    val requestUrl2 = request.url.toString()
                    var cacheResult: ByteArray? = null
                    if (!dataClassName.isNullOrEmpty()) {
                        val res = finalResponse.body
                        if (res != null) {
                            try {
                                // bytes() consumes the body; the rebuild below puts these bytes
                                // back so callers can still read it.
                                cacheResult = res.bytes()
                                if (cacheResult.isNotEmpty()) {
                                    if (NetInit.isDebug())
                                        Logger.log(">>>>>>>>>>>>>result>>>>>>>>>RequestInterceptor doSaveCache parser===Thread:" + Thread.currentThread().name)
                                    val resolver = DataResolverRegistry.resolve(resolverName)
                                    // A parsed object already attached to the response is
                                    // preferred; otherwise the resolver parses the bytes again.
                                    val parseData = HttpUtils.getParseDataFromCache(finalResponse) ?: resolver.parse(cacheResult, Class.forName(dataClassName))
                                    if (parseData != null) {
                                        // Writing needs a file path plus either a positive TTL or
                                        // a forced save; infix or binds before &&.
                                        if (!requestUrl.isNullOrEmpty() && (resolver.getCacheTtl() > 0) or isForceSave) {
                                            if (NetInit.isDebug())
                                                Logger.log("===================进行缓存")
                                            if (isSynSave) {
                                                if (cacheResult.isNotEmpty() && !TextUtils.isEmpty(requestUrl)) {
                                                    // The synchronous path writes the file on this
                                                    // thread before the response is returned.
                                                    AppUtils.writeFileSafely(requestUrl2, cacheResult, File(requestUrl))
                                                }
                                            } else {
                                                // The asynchronous path hands a copy of the bytes to
                                                // a DispatchTask run on the IO dispatcher.
                                                val bytes = cacheResult.clone()
                                                if (bytes.isNotEmpty() && !TextUtils.isEmpty(requestUrl)) {
                                                    val file = File(requestUrl)
                                                    HttpUtils.runOnIo(DispatchTask(requestUrl2, bytes, file, false, 7))
                                                }
                                            }
                                        }
                                        // The parsed object is registered under a cache key even
                                        // when no file is written.
                                        val cacheKey = CacheKeys.createKey(parseData)
                                        if (NetInit.isDebug())
                                            Logger.log(">>>>>>>>>>>>>result>>>>>>>>>RequestInterceptor putDataToCache cacheKey:$cacheKey data:$parseData")
                                        finalResponse = finalResponse.newBuilder()
                                            .addHeader("PARSE_DATA_CACHE_KEY_HEADER", cacheKey)
                                            .build()
                                        CacheKeys.putCache(parseData, cacheKey)
                                    }
                                }
                            } catch (ignore: Exception) {
                            }
                            // Runs even after a caught parsing or writing error, so the consumed
                            // body is always restored when the response body was present.
                            finalResponse = ResponseUtils.rebuildResponse(newRequestBuilder.build(), finalResponse, cacheResult)
                        }
                    }
                } catch (ignore: Exception) {
                }
            }
        }
        return finalResponse
    }

    /**
     * Sends the request and, when it fails, is unsuccessful or host replacement is enabled,
     * retries on the replacement URL up to five times.
     */
    fun proceedWithRetry(url: String, chain: Interceptor.Chain, newRequestBuilder: Request.Builder, retryTime: Int): Response? {
        var response: Response? = null
        var retryResponse: Response? = null
        var exception: Exception? = null
        try {
            response = chain.proceed(newRequestBuilder.build())
        } catch (e: Throwable) {
            if (((try { ConfigRegistry.get(ConfigKeys.DEBUG) } catch (e1: Exception) { null }) as Boolean?) == true)
                Log.e("CD_Novel", e.message, e)
            // The failure is wrapped in a ConnectException carrying code 10030 and the URL; it is
            // thrown later only if no retry produced a response.
            exception = ConnectException(10030, e.message, url, e)
        }
        if (response == null || !response.isSuccessful || AppHelper.adManager?.isDebugMode() == true) {
            // Retrying also needs isLogEnabled, and retryTime below 5 caps the chain at five
            // resends after the first attempt (retryTime 0 to 4).
            if (AppHelper.adManager?.isLogEnabled() == true && retryTime < 5) {
                val newUrl = AppHelper.adManager?.findValue(url)
                // A missing replacement or one equal to the current URL ends the chain.
                if (!newUrl.isNullOrEmpty() && newUrl != url) {
                    if (((try { ConfigRegistry.get(ConfigKeys.DEBUG) } catch (e: Exception) { null }) as Boolean?) == true) {
                        Logger.log("requestWithRetryIfNeeded==oldUrl:$url")
                        Logger.log("requestWithRetryIfNeeded===retryTime:$retryTime")
                        Logger.log("requestWithRetryIfNeeded===newUrl:$newUrl")
                    }
                    try {
                        val uri = Uri.parse(url)
                        uri.host?.let {
                            // The Host header keeps the host of the URL this call was given, while
                            // the request itself goes to the new URL.
                            newRequestBuilder.header("Host", it)
                        }
                        if (AppHelper.adManager?.isDebugMode() == true) {
                            val uri1 = Uri.parse(newUrl)
                            newRequestBuilder.header("oldHost", uri.host + ":" + uri.port)
                            newRequestBuilder.header("replaceHost", uri1.host + ":" + uri1.port)
                        }
                        newRequestBuilder.url(newUrl)
                        try {
                            // The current response is closed before the resend, since the retry
                            // result replaces it.
                            response?.close()
                        } catch (ignore: Exception) {
                        }
                        // Each nested call may retry again with retryTime increased by one; an
                        // exception it throws is caught below and becomes this call's exception.
                        retryResponse = proceedWithRetry(newUrl, chain, newRequestBuilder, retryTime + 1)
                    } catch (e: Exception) {
                        exception = e
                        if (((try { ConfigRegistry.get(ConfigKeys.DEBUG) } catch (e1: Exception) { null }) as Boolean?) == true)
                            Logger.log(e.toString())
                    }
                }
            }
        }
        // With no retry result, a recorded exception is rethrown after closing any response;
        // otherwise the first response, possibly unsuccessful, is returned.
        if (retryResponse == null) {
            if (exception != null) {
                try {
                    response?.close()
                } catch (ignore: Exception) {
                }
                throw exception
            }
        } else {
            // A retry result replaces the first response even when the first one was successful,
            // as happens in debug mode.
            response = retryResponse
        }
        return response
    }

    companion object {
        @JvmStatic
        fun reportError(url: String?, e: Throwable) {
            // Errors with the message "Canceled" are not reported; a null URL is reported as an
            // empty string.
            if ("Canceled" == e.message) return
            val handler = AppHelper.adManager
            handler?.onError(url ?: "", e)
        }
    }
}
