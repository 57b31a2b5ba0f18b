package com.fenlevel.common.data

import com.tormelin.extend.data.DataCodec
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.Request

/**
 * The app's data resolver (ConfigKeys.DATA_RESOLVER, registered by NetInit): answers are UTF-8
 * JSON, decoded into the request's data class (BaseData and the other @Serializable response
 * classes: {"code":200,"message":"","data":...}); requests go out as they were built.
 */
class ChangduNdDataResolverKt : DataCodec {
    private val json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        isLenient = true
    }

    /** String answers stay text; an empty body or one that doesn't decode gives null. */
    override fun parse(data: ByteArray?, dataClass: Class<*>?): Any? {
        if (data == null || data.isEmpty() || dataClass == null) return null
        val text = String(data, Charsets.UTF_8)
        if (dataClass == String::class.java) return text
        return try {
            json.decodeFromString(serializer(dataClass), text)
        } catch (e: Exception) {
            null
        }
    }

    /** A cached answer is served for a minute after it was saved. */
    override fun getCacheTtl(): Long = 60_000L

    /** None of its own: CacheInterceptor sends NetSupport.buildDeviceQuery instead. */
    override fun getClientInfo(): String = ""

    override fun decorateUrl(url: String): String = url

    override fun applyRequest(request: Request, builder: Request.Builder): Boolean = false

    companion object {
        /** The app's one resolver, made on first use. */
        @JvmField
        val `resolverLazy$delegate`: Lazy<ChangduNdDataResolverKt> = lazy { ChangduNdDataResolverKt() }
    }
}
