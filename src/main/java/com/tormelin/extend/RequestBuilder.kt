/*
 * Gathers one HTTP request's settings (url or url builder, params, body, headers, result classes,
 * flags and timeouts) and sends it as a get, a JSON post, a byte-array post, a multipart upload or
 * a file download. The get, post and upload entries check connectivity first. Each entry then
 * either runs its matching *Sync method inline and returns the parsed result, or launches it on
 * the IO dispatcher of HttpUtils' global scope and returns null, leaving the answer to the
 * callback. The *Sync methods follow one order: buildUrl, validate, applyCallbackInfo and options,
 * then hand off to ErrorReporter or HttpRequestExecutor. A send writes url, json, params and sync
 * back into the builder, so a later send from the same instance starts from those values.
 */
package com.tormelin.extend

import android.util.ArrayMap
import app.network.body.ByteRequestBody
import app.network.body.JsonRequestBody
import app.network.body.MultipartFormBody
import app.net.client.CallDispatcher
import com.alibaba.fastjson.JSON
import com.tormelin.extend.data.FormParam
import com.tormelin.extend.data.HeaderParamBuilder
import com.tormelin.extend.data.JsonParamBuilder
import com.tormelin.extend.data.ParamBuilder
import com.tormelin.net.ResultCode
import com.tormelin.net.app.ConfigKeys
import com.tormelin.net.app.ConfigRegistry
import com.tormelin.net.app.NetInit
import com.tormelin.net.retrofit.RequestMethod
import com.tormelin.net.utils.JsonUtils
import app.ads3.AdShareUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.tormelin.extend.NetSupport.Logger
import app.network.NetworkUtils
import app.auth.ApiRequestBuilder
import app.resolver.DataResolverRegistry
import app.net.result.SynResponseData
import app.net.client.HttpRequestExecutor
import app.net.client.ResponseCallback
import app.net.result.CallWrapperBase
import java.io.File
import java.net.URLEncoder
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Reads the DEBUG flag from the config registry; a missing or failing lookup counts as false.
 */
private fun isDebugEnabled(): Boolean {
    // A missing key or any exception thrown by the lookup is treated the same as a false flag.
    val value: Any? = try {
        ConfigRegistry.getConfig(ConfigKeys.DEBUG)
    } catch (e: Exception) {
        null
    }
    return (value as Boolean?) ?: false
}

/**
 * callList is shared with whoever created the builder; onCallResult adds and removes call wrappers
 * in it. A concurrent queue is used because the *Sync methods may run on IO threads.
 */
class RequestBuilder(@JvmField val callList: ConcurrentLinkedQueue<CallWrapperBase>) {

    @JvmField
    var url: String? = null

    /**
     * When true, the answer is returned to the caller and the callback is not passed on; when
     * false, results go only to the callback.
     */
    @JvmField
    var sync: Boolean = false

    /**
     * Receives async results and offline errors; applyCallbackInfo copies url, cache key, data
     * class and tag onto it before each send.
     */
    @JvmField
    var callback: ResponseHandler? = null

    /**
     * Its class name selects the parser in DataResolverRegistry and becomes the callback's cache
     * key and the RESOLVER option.
     */
    @JvmField
    var resolverClass: Class<*>? = null

    /**
     * Required by validate and buildRequestOptions; a send without it throws.
     */
    @JvmField
    var dataClass: Class<*>? = null

    /**
     * Supplies the path when url is empty. validate also adopts it as the JSON or header builder
     * when it implements those types.
     */
    @JvmField
    var paramBuilder: ParamBuilder? = null

    @JvmField
    var jsonParamBuilder: JsonParamBuilder? = null

    @JvmField
    var headerParamBuilder: HeaderParamBuilder? = null

    /** The builder whose headers go with the request (and so into its cache key), as TaskDispatcher sets it. */
    var cacheBuilder: HeaderParamBuilder?
        get() = headerParamBuilder
        set(value) { headerParamBuilder = value }

    /**
     * Used in log lines in place of the url when set.
     */
    @JvmField
    var tag: Int? = null

    /**
     * Get query or multipart fields. getSync fills it from the url builder's query params when it
     * is null.
     */
    @JvmField
    var params: HashMap<String, Any>? = null

    /**
     * Raw bytes for the byte-array posts; null is sent as an empty array.
     */
    @JvmField
    var body: ByteArray? = null

    /**
     * When non-null, even if empty, execute chooses a post over a get.
     */
    @JvmField
    var json: String? = null

    /**
     * Download target path, and for other requests an option sent URL-encoded.
     */
    @JvmField
    var filePath: String? = null

    /**
     * Sent as the FORCESAVE option; the options map carries the flag without acting on it here.
     */
    @JvmField
    var forceSave:Boolean = false

    /**
     * Sent as the FORCEPULL option. setForcePull leaves it unchanged when given null.
     */
    @JvmField
    var forcePull:Boolean = false

    /**
     * Each timeout is added to the options only when it is non-null, so null means no override.
     */
    @JvmField
    var connectTimeoutMillis: Long? = null

    @JvmField
    var readTimeoutMillis: Long? = null

    @JvmField
    var writeTimeoutMillis: Long? = null

    /**
     * Null leaves the current mode as it is, so callers can pass an optional flag straight
     * through.
     */
    fun setSync(isSyn: Boolean?) = apply {
        isSyn?.let { this.sync = it }
    }

    fun setForcePull(isForcePull: Boolean?) {
        isForcePull?.let { this.forcePull = it }
    }

    /**
     * One value for all three phases; for example, 5000 sets connect, read and write to 5000 ms.
     */
    fun setTimeouts(timeout: Long) = apply {
        connectTimeoutMillis = timeout
        readTimeoutMillis = timeout
        writeTimeoutMillis = timeout
    }

    /**
     * Flattens the request's settings into string options for the transport layer. Example:
     * filePath "/a b" becomes "%2Fa+b". Headers are copied last, so a header whose key matches an
     * option name replaces that option. dataClass must be set, and headerParamBuilder must be an
     * ApiRequestBuilder or the cast throws.
     */
    fun buildRequestOptions(): HashMap<String, String> {
        val options = HashMap<String, String>()
        resolverClass?.let {
            options["RESOLVER"] = it.name
        }
        options["DATACLASS"] = dataClass!!.name
        filePath?.let {
            options["FILEPATH"] = URLEncoder.encode(it, "UTF-8")
        }
        // CONSIDERNETWORK and SYNSAVE are fixed for every request built here.
        options["CONSIDERNETWORK"] = "false"
        options["FORCEPULL"] = forcePull.toString()
        options["FORCESAVE"] = forceSave.toString()
        options["SYNSAVE"]="true"
        if (needEncrypt) options[HeaderKey.CHECKJWT.name] = "true"
        connectTimeoutMillis?.let { options["CONNECTTIMEOUTMILLIS"] = it.toString() }
        readTimeoutMillis?.let { options["READTIMEOUTMILLIS"] = it.toString() }
        writeTimeoutMillis?.let { options["WRITETIMEOUTMILLIS"] = it.toString() }

        headerParamBuilder?.let { builder ->
            val headers = (builder as ApiRequestBuilder).headers
            if (headers.isNotEmpty()) {
                // Iterates a copy of the header map, so the builder's own map is not walked while
                // options are filled.
                ArrayMap(headers).forEach { options[it.key] = it.value.toString() }
            }
        }
        return options
    }

    /**
     * Must run after buildUrl so the callback records the final url. A null resolverClass leaves
     * the callback's existing cacheKey unchanged.
     */
    fun applyCallbackInfo() {
        callback?.run {
            url = this@RequestBuilder.url
            this@RequestBuilder.resolverClass?.let { cacheKey = it.name }
            this@RequestBuilder.dataClass?.run { dataClass = this }
            requestTag = this@RequestBuilder.tag
        }
    }

    /**
     * When offline, only async requests get onError(-100, null); sync callers just see false, and
     * every entry then returns null.
     */
    fun checkNetwork(): Boolean {
        if (!NetworkUtils.isConnected()) {
            if(isDebugEnabled()) {
                Logger.log(">>>>>>>>>>>>>result>>>>>>>>>onFailure(asyn or syn) commonCheckNetwork===${tag ?: url}")
            }
            if (!sync) callback?.onError(-100, null)
            return false
        }
        return true
    }

    /**
     * Inline execution is chosen when sync is set, when a url is already present, or when the
     * caller is off the main thread. So a background launch happens only for a non-sync request on
     * the main thread whose url is still to be built from its path.
     */
    fun isSyncAllowed(): Boolean {
        return sync || !url.isNullOrEmpty() || !HttpClientHolder.mainLooper.isCurrentThread
    }

    /**
     * Only fills an empty url, and only from paramBuilder. The base from
     * ApiRequestBuilder.lazyDefaults and the path are joined with no separator added, so base "x/"
     * and path "user/info" give "x/user/info". With no paramBuilder the url stays empty and
     * validate throws.
     */
    fun buildUrl() {
        if (url.isNullOrEmpty())
            paramBuilder?.let { builder ->
                if ((builder as ApiRequestBuilder).path.isEmpty())
                    throw IllegalArgumentException("path is null")
                url = ApiRequestBuilder.lazyDefaults.value + builder.path
                if(isDebugEnabled()) {
                    Logger.log(">>>>>>>>>>>>>result>>>>>>>>>UrlBuilder build===$url, Thread=${Thread.currentThread().name}")
                }
            }
    }

    /**
     * Encodes all params as a multipart list when at least one of them is a byte array or a file.
     */
    fun buildMultipartBody(): ByteArray? {
        // Returns null for null params or when no value is a ByteArray or File. Otherwise every
        // entry, plain strings included, becomes a FormParam in the map's iteration order.
        val map = params ?: return null
        map.entries.find { it.value is ByteArray || it.value is File } ?: return null

        val formParams = ArrayList<FormParam>().also { list ->
            map.forEach {
                list.add(FormParam(it.key, it.value))
            }
        }
        return AdShareUtils.encodeUploadList(formParams)
    }

    /**
     * 获取请求
     */
    fun get(): Any? {
        // In the async branch the result is dropped and null is returned, so the caller must rely
        // on the callback.
        if (checkNetwork()) {
            return if (isSyncAllowed()) {
                if(isDebugEnabled())Logger.log(">>>>>>>>>>>>>get>>>>>>>>>===just getRequest, Thread=${Thread.currentThread().name}")
                getSync()
            } else {
                HttpUtils.getGlobalScope().launch(Dispatchers.IO) { getSync() }
                null
            }
        }
        return null
    }

    /**
     * Same dispatch as get, but for a byte-array body.
     */
    fun postByteArray():Any?{
        if (checkNetwork()) {
            return if (isSyncAllowed()) {
               postByteArraySync()
            } else {
                HttpUtils.getGlobalScope().launch(Dispatchers.IO) { postByteArraySync() }
                null
            }
        }
        return null
    }


    /** The byte-array post always on the IO scope; the answer goes to the callback. */
    fun postByteArrayAsync() {
        HttpUtils.getGlobalScope().launch(Dispatchers.IO) { postByteArraySync() }
    }

    /** Keeps [callList] as the call-style requests report their calls: added or done. */
    fun onCallResult(call: CallWrapperBase, added: Boolean, extra: Any?) {
        if (added) callList.add(call) else callList.remove(call)
    }

    /**
     * 发送二进制文件到后台服务器
     */
    fun postByteArraySync():Any?{
        // buildUrl must come before validate, which throws on an empty url.
        buildUrl()
        if (NetInit.isDebug()) Logger.log(">>>>>>>>>>>>>postByteArray>>>>>>>>>===${tag ?: url}, Thread=${Thread.currentThread().name}")
        validate(this)
        // A null body is sent as an empty byte array without changing the body field.
        val requestBody = ByteRequestBody(body ?: "".toByteArray(Charsets.UTF_8))
        applyCallbackInfo()
        val options = buildRequestOptions()

        // With no client configured nothing is sent; the sync path then logs a failure and returns
        // null.
        val responseData:SynResponseData? = if (HttpClientHolder.client != null) {
            ErrorReporter.postByteArray(
                url!!,
                options,
                requestBody,
                sync,
                if (sync) null else callback,
                CallRegistrar(this, 2)
            )
        } else null

        if(sync){
            if(responseData!=null){
                val responseBody = responseData.responseBody
                if(responseBody!=null){
                    try {
                        // A cached parse of the raw response is used first; otherwise the body
                        // bytes go to the parser registered for resolverClass, and a null class
                        // name is passed to the registry as is.
                        val result = responseData.rawResponse?.let {
                            HttpUtils.getParseDataFromCache(it)
                        }?: DataResolverRegistry.resolve(resolverClass?.name).parse(responseBody.bytes(), dataClass)
                        if (NetInit.isDebug()) Logger.log(">>>>>>>>>>>>>result>>>>>>>>>onSuccess(syn)===${tag ?: url}" + "   result:" + JsonUtils.serializer.toJson(result))
                        return result
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            if(isDebugEnabled())Logger.log(">>>>>>>>>>>>>result>>>>>>>>>onFailure(syn)===${tag ?: url}")
        }
        return null
    }

    /**
     * 发送二进制文件到后台服务器
     */
    fun postByteArrayBlock() {
        // Unlike postByteArraySync it returns nothing, so sync results are not handed back to the
        // caller here.
        buildUrl()
        if (isDebugEnabled()) Logger.log(">>>>>>>>>>>>>postByteArray>>>>>>>>>===${tag ?: url}, Thread=${Thread.currentThread().name}")
        validate(this)
        // Stores the empty array in body itself, so later sends from this builder reuse it.
        if (body == null) {
            body = "".toByteArray(Charsets.UTF_8)
        }
        applyCallbackInfo()
        val requestBody = ByteRequestBody(body!!)
        if (HttpClientHolder.client != null) {
            ErrorReporter.postByteArray(
                url!!,
                buildRequestOptions(),
                requestBody,
                sync,
                if (sync) null else callback,
                CallRegistrar(this, 1)
            )
        }
    }

    /**
     * The cast to T is unchecked; a wrong T surfaces only where the caller uses the value.
     */
    fun <T> postJson(): T? {
        if (checkNetwork()) {
            return if (isSyncAllowed()) {
                postJsonSync() as T?
            } else {
                HttpUtils.getGlobalScope().launch(Dispatchers.IO) { postJsonSync() }
                null
            }
        }
        return null
    }

    /**
     * post请求
     */
    fun postJsonSync():Any?{
        buildUrl()
        if (isDebugEnabled()) Logger.log(">>>>>>>>>>>>>postJson>>>>>>>>>===${tag ?: url}   ${json ?: ""}, Thread=${Thread.currentThread().name}")
        // validate runs first because it may copy paramBuilder into jsonParamBuilder, and the next
        // step reads that.
        validate(this)
        // A null or empty json is rebuilt from the JSON builder's query params with fastjson.
        // Without a JSON builder, an empty string is sent as is and null throws below.
        if (json.isNullOrEmpty())
            jsonParamBuilder?.let { builder ->
                json = JSON.toJSONString((builder as ApiRequestBuilder).queryParams)
                if(isDebugEnabled()) {
                    Logger.log(">>>>>>>>>>>>>result>>>>>>>>>buildPostJson build===$json, Thread=${Thread.currentThread().name}")
                }
            }
        if (json == null)
            throw NullPointerException("json is null")
        applyCallbackInfo()
        val requestBody = JsonRequestBody(json!!)
        val options = buildRequestOptions()

        val responseData:SynResponseData? = if (HttpClientHolder.client != null) {
            ErrorReporter.postJson(
                url!!,
                options,
                requestBody,
                sync,
                if (sync) null else callback,
                CallRegistrar(this, 2)
            )
        } else null

        if(sync){
            if(responseData!=null){
                val responseBody = responseData.responseBody
                if(responseBody!=null){
                    try {
                        val result = responseData.rawResponse?.let {
                            HttpUtils.getParseDataFromCache(it)
                        }?: DataResolverRegistry.resolve(resolverClass?.name).parse(responseBody.bytes(), dataClass)
                        if (isDebugEnabled()) Logger.log(">>>>>>>>>>>>>result>>>>>>>>>onSuccess(syn)===${tag ?: url}" + "   result:" + JsonUtils.serializer.toJson(result))
                        return result
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            if(isDebugEnabled())Logger.log(">>>>>>>>>>>>>result>>>>>>>>>onFailure(syn)===${tag ?: url}")
        }
        return null
    }

    /**
     * 获取请求
     */
    fun getSync():Any?{
        // As in the posts, the url must exist before validate checks it.
        buildUrl()
        // The query is the url builder's params when none were set, as a post's body is.
        if (params == null) (paramBuilder as? ApiRequestBuilder)?.let { params = HashMap(it.queryParams) }
        if (NetInit.isDebug()) Logger.log(">>>>>>>>>>>>>get>>>>>>>>>===${tag ?: url}  ${params ?: ""}, Thread=${Thread.currentThread().name}")
        validate(this)
        applyCallbackInfo()
        val options = buildRequestOptions()
        val responseData:SynResponseData? = if (HttpClientHolder.client != null) {
            ErrorReporter.get(url!!, options, params, sync, if(sync)null else callback, CallRegistrar(this, 1))
        } else null
        if(sync) {
            if(responseData!=null) {
                val responseBody = responseData.responseBody
                if(responseBody!=null){
                    try {
                        val result = responseData.rawResponse?.let {
                            HttpUtils.getParseDataFromCache(it)
                        }?: DataResolverRegistry.resolve(resolverClass?.name).parse(responseBody.bytes(), dataClass)
                        if (NetInit.isDebug()) Logger.log(
                            ">>>>>>>>>>>>>result>>>>>>>>>onSuccess(syn)===${tag ?: url}" + "   result:" + JsonUtils.serializer.toJson(
                                result
                            )
                        )
                        // Unlike the other sync paths, a null parse result falls through to the
                        // failure log and returns null.
                        if(result!=null)return result
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            if(isDebugEnabled())Logger.log(">>>>>>>>>>>>>result>>>>>>>>>onFailure(syn)===${tag ?: url}")
        }
        return null
    }

    /**
     * 文件上傳
     */
    fun upload():Any?{
        // As execute: off the main thread, with no callback to take the answer, it runs inline and returns it.
        if (callback == null && !HttpClientHolder.mainLooper.isCurrentThread) sync = true
        // Offline, upload returns null without calling uploadSync.
        if(checkNetwork()){
            return if (isSyncAllowed()) {
                uploadSync()
            } else {
                HttpUtils.getGlobalScope().launch(Dispatchers.IO) { uploadSync() }
                null
            }
        }
        return null
    }

    /**
     * 文件上傳
     */
    fun uploadSync():Any?{
        buildUrl()

        if (NetInit.isDebug()) Logger.log(">>>>>>>>>>>>>upload>>>>>>>>>===${tag ?: url}, Thread=${Thread.currentThread().name}")
        validate(this)
        // Upload needs at least one param; the multipart body is built from them.
        if (params.isNullOrEmpty())
            throw NullPointerException("File is null  and  mParams is nullEmpty")
        applyCallbackInfo()
        val options = buildRequestOptions()
        // The same nullable callback goes to the dispatcher and to both response callbacks, so
        // sync uploads report only through the return value.
        val callBack:ResponseHandler? = if (sync) null else callback
        val requestBody = MultipartFormBody(params)
        val responseData:SynResponseData? = if (HttpClientHolder.client != null) {
            HttpRequestExecutor(
                params,
                options,
                url!!,
                CallDispatcher(CallRegistrar(this, 3), callBack, 11),
                ResponseCallback(callBack, 3),
                null,
                ResponseCallback(callBack, 3),
                null,
                sync,
                requestBody,
                null
            ).execute(RequestMethod.UPLOAD)
        } else null

        // The failure log runs only when a sync response arrived but gave no result; a missing
        // response returns null silently.
        if(sync&&responseData!=null){
            val responseBody = responseData.responseBody
            if(responseBody!=null){
                try {
                    val result = responseData.rawResponse?.let {
                        HttpUtils.getParseDataFromCache(it)
                    }?:DataResolverRegistry.resolve(resolverClass?.name).parse(responseBody.bytes(), dataClass)
                    if (NetInit.isDebug()) Logger.log(">>>>>>>>>>>>>result>>>>>>>>>onSuccess(syn)===${tag ?: url}" + "   result:" + JsonUtils.serializer.toJson(result))
                    return result
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if(isDebugEnabled())Logger.log(">>>>>>>>>>>>>result>>>>>>>>>onFailure(syn)===${tag ?: url}")
        }
        return null
    }

    /**
     * 下載文件
     */
    fun download():DownResponseData?{
        // No connectivity check here; an offline download reports through the transport's own
        // result.
        if (isSyncAllowed()) {
            return downloadSync()
        } else {
            HttpUtils.getGlobalScope().launch(Dispatchers.IO) { downloadSync() }
            return null
        }
    }

    /**
     * 下載文件
     */
    fun downloadSync():DownResponseData?{
        buildUrl()

        if (NetInit.isDebug()) Logger.log(">>>>>>>>>>>>>downLoad>>>>>>>>>===${tag ?: url}, Thread=${Thread.currentThread().name}")
        // An empty url is reported as code -109, by callback when async or in the returned data
        // when sync. buildUrl may already have thrown if the path was empty.
        if (url.isNullOrEmpty()) {
            if(!sync) {
                callback?.onError(-109,null)
                return null
            }else{
                return DownResponseData(-109,false,null,null)
            }
        }
        // Checked after the url, so an empty url yields -109 and never reaches this throw.
        if (filePath.isNullOrEmpty())
            throw NullPointerException("filePath is null")

        applyCallbackInfo()
        // Downloads send only this option, so timeouts, headers and flags from buildRequestOptions
        // are not applied.
        val options = HashMap<String, String>().apply {
            put("REQUESTTYPE", "DOWNLOAD")
        }
        val responseData:SynResponseData? = if (HttpClientHolder.client != null) ErrorReporter.download(url!!, options, filePath!!, sync, if (sync) null else callback, CallRegistrar(this, 0))else null
        if(sync) {
            return if(responseData!=null) {
                if(NetInit.isDebug())Logger.log(">>>>>>>>>>>>>result>>>>>>>>>onSuccess(syn)===" + "${tag ?: url}" + "    result:" + filePath)
                // Success keeps ResultCode.OK_0's code; any other response code becomes -108, with
                // the response's exception kept. A null response gives -102.
                DownResponseData(if (responseData.code == ResultCode.OK_0.code) ResultCode.OK_0.code else -108, true, filePath, responseData.exception)
            }else{
                if(NetInit.isDebug())Logger.log(">>>>>>>>>>>>>result>>>>>>>>>onFailure(syn)===" + "${tag ?: url}")
                DownResponseData(-102,false,null,null)
            }
        }
        return null
    }

    // The forms that callers of HttpClientHolder.newRequest() set a request up with.
    @JvmField
    var needEncrypt: Boolean = false

    /**
     * Forces execute to send a JSON post even when json is null, letting the body come from the
     * JSON builder.
     */
    @JvmField
    var isPost: Boolean = false

    /**
     * These properties are alternate names over the same fields, so setting either name changes
     * the one value.
     */
    var responseClass: Class<*>?
        get() = dataClass
        set(value) { dataClass = value }

    var urlBuilder: ParamBuilder?
        get() = paramBuilder
        set(value) { paramBuilder = value }

    var postData: String?
        get() = json
        set(value) { json = value }

    var originUrlBuilder: HeaderParamBuilder?
        get() = headerParamBuilder
        set(value) { headerParamBuilder = value }

    /**
     * Setting json, even to an empty string, is enough for execute to choose a post.
     */
    fun setJson(json: String) = apply { this.json = json }

    fun setPostClass(dataClass: Class<*>) = apply { this.dataClass = dataClass }

    fun setParamBuilder(builder: ParamBuilder) = apply { paramBuilder = builder }

    /** The url is built from [builder]'s path (see buildUrl). */
    fun url(builder: ParamBuilder) = setParamBuilder(builder)

    fun setJsonParamBuilder(builder: JsonParamBuilder) = apply { jsonParamBuilder = builder }

    fun setHeaderParamBuilder(builder: HeaderParamBuilder) = apply { headerParamBuilder = builder }

    /** Sends CHECKJWT true: an answer with code 420 has the token refreshed and the call retried. */
    fun setNeedEncrypt() = apply { needEncrypt = true }

    /**
     * Same as setTimeouts, for one value across all three timeouts.
     */
    fun timeout(millis: Long) = setTimeouts(millis)

    /**
     * A JSON post when [isPost] is set or a [json] body is given, else a get; sync or async as
     * [sync] says. Off the main thread, with no callback to take the answer, it runs inline and
     * returns the answer.
     */
    fun execute(): Any? {
        // This can set sync permanently, so a later async call from the same builder will still
        // run inline.
        if (callback == null && !HttpClientHolder.mainLooper.isCurrentThread) sync = true
        // Any non-null json selects the post path, which then returns the parsed result or null.
        return if (isPost || json != null) postJson<Any>() else get()
    }

    /**
     * Sets sync before execute, so the result is returned and the callback gets nothing from the
     * transport.
     */
    fun executeSync(): Any? {
        sync = true
        return execute()
    }

    companion object {
        @JvmStatic
        fun validate(builder: RequestBuilder) {
            builder.run {
                if (url.isNullOrEmpty()) throw NullPointerException("URL is null")
                if(dataClass==null) throw NullPointerException("DataClass is null")
                // An explicitly set JSON builder is never replaced.
                if (jsonParamBuilder == null && paramBuilder is JsonParamBuilder) {
                    jsonParamBuilder = paramBuilder as JsonParamBuilder
                }
                // Same rule for headers; an existing header builder is kept.
                if (headerParamBuilder == null && paramBuilder is HeaderParamBuilder) {
                    headerParamBuilder = paramBuilder as HeaderParamBuilder
                }
            }
        }
    }


}
