/*
 * Forwards every write to the wrapped sink and then counts the bytes. Each write posts a
 * ProgressRunnable holding the request body and this sink to the body's main-thread handler.
 */
package app.net.client

import app.callback.ProgressRunnable

import java.io.IOException

import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink

/** 上传进度监听 */
internal class UploadProgressSink(
    delegate: BufferedSink,
    val progressBody: ProgressRequestBody
) : ForwardingSink(delegate) {

    /**
     * Counts only bytes whose forwarding succeeded. For a 20 000-byte body written as 8192, 8192
     * and 3616, the count runs 8192, 16384, then 20000.
     */
    var bytesWritten: Long = 0 // 记录已上传的字节数
    var contentLength: Long = 0 // 记录总的字节数

    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        super.write(source, byteCount)
        // The length is queried on the first write and cached. A 0 result is queried again on
        // later writes, while -1 for an unknown length stays cached.
        contentLength = if (contentLength == 0L) {
            // 获得contentLength的值，后续不再调用
            progressBody.requestBody.contentLength()
        } else {
            contentLength
        }
        bytesWritten += byteCount // 累加更新已上传的字节数
        progressBody.handler.post(ProgressRunnable(27, progressBody, this))
    }
}
