/*
 * Wraps a RequestBody so that bytes written to a network sink pass through UploadProgressSink,
 * which posts progress to the main thread. Length and content type come straight from the wrapped
 * body.
 */
package app.net.client

import android.os.Handler
import android.os.Looper

import java.io.IOException

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.Buffer
import okio.BufferedSink
import okio.buffer

/** 上传进度监听体 */
internal class ProgressRequestBody(internal val requestBody: RequestBody) : RequestBody() {
    /**
     * The handler is bound to the main looper, so progress runnables posted by UploadProgressSink
     * run on the UI thread.
     */
    internal val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * This field holds the buffered progress wrapper from the last writeTo call.
     */
    private var bufferedSink: BufferedSink? = null
    /**
     * This field records which target sink the cached wrapper writes to. It is compared by
     * identity to decide whether to rebuild the wrapper.
     */
    private var wrappedSink: BufferedSink? = null

    override fun contentLength(): Long = requestBody.contentLength()

    override fun contentType(): MediaType? = requestBody.contentType()

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // Writes into an in-memory Buffer, such as a logging interceptor copying the body, are
        // passed straight through and not counted as upload progress.
        if (sink is Buffer) {
            requestBody.writeTo(sink)
        } else {
            if (bufferedSink == null || wrappedSink !== sink) {
                // The wrapping sink is created for each new non-Buffer target sink and reused on
                // later calls with the same sink.
                bufferedSink = UploadProgressSink(sink, this@ProgressRequestBody).buffer()
                wrappedSink = sink
            }
            requestBody.writeTo(bufferedSink!!)
            bufferedSink!!.flush() // 必须调用flush，否则最后一部分数据可能不会被写入
        }
    }
}
