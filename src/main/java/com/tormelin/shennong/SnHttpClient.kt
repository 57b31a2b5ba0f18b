/*
 * Posts the collector's requests: the body as JSON (gzip-compressed when asked), with the extra
 * headers given; the answer is a ResponseData.
 */
package com.tormelin.shennong

import com.tormelin.shennong.bean.ResponseData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import okio.GzipSink
import okio.buffer
import java.util.concurrent.TimeUnit

class SnHttpClient private constructor() {
    /**
     * A single client (through the lazy instance) with 15-second connect and read timeouts serves
     * every collector request.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()

    fun request(url: String, body: String, headers: Map<String, String>?, gzip: Boolean): ResponseData {
        var bytes = body.toByteArray(Charsets.UTF_8)
        if (gzip) {
            val buffer = Buffer()
            // use closes the gzip sink before the bytes are read, which writes the gzip trailer;
            // reading before closing would give an incomplete stream.
            GzipSink(buffer).buffer().use { it.write(bytes) }
            bytes = buffer.readByteArray()
        }
        val builder = Request.Builder().url(url).post(bytes.toRequestBody(JSON))
        if (gzip) builder.header("Content-Encoding", "gzip")
        // Caller headers are set after Content-Encoding, and header() replaces an earlier value of
        // the same name, so a caller can override it.
        headers?.forEach { (k, v) -> builder.header(k, v) }
        // execute blocks the calling thread and throws on network failure. The body is read into a
        // string before use closes the response.
        client.newCall(builder.build()).execute().use { response ->
            return ResponseData(response.code, response.body?.string())
        }
    }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()

        @JvmStatic
        val instance: SnHttpClient by lazy { SnHttpClient() }
    }
}
