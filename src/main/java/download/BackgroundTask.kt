/*
 * Defers one of two jobs until run() is called, chosen by kind: kind 0 streams a download response
 * body to disk through DownloadHelper.downloadFile using the callbacks a FileDownloader holds, and
 * kind 1 passes a metric type, time, log entry and string to AnalyticsClient.c. The three value
 * slots are typed Any? so that both public constructors can share one storage layout, and run()
 * casts them back according to kind.
 */
package download

import com.vungle.ads.AnalyticsClient
import com.vungle.ads.internal.protos.Sdk
import com.vungle.ads.internal.util.LogEntry
import okhttp3.ResponseBody
import retrofit2.Call

class BackgroundTask : Runnable {
    /* 0 写入到文件 1 上报统计 */
    val kind: Int

    /**
     * Passed unchanged to whichever job runs.
     */
    val time: Long
    val payload: Any?
    val entry: Any?
    val text: Any?

    private constructor(kind: Int, time: Long, payload: Any?, entry: Any?, text: Any?) {
        this.kind = kind
        this.time = time
        this.payload = payload
        this.entry = entry
        this.text = text
    }

    /**
     * Kind 0: payload holds the body, entry holds the downloader and text holds the call.
     */
    constructor(body: ResponseBody?, downloader: FileDownloader, call: Call<*>, time: Long) : this(
        0,
        time,
        body,
        downloader,
        call
    )

    /**
     * Kind 1: payload holds the metric type, entry holds the log entry and text holds the string.
     */
    constructor(
        type: Sdk.SDKMetric.SDKMetricType,
        time: Long,
        entry: LogEntry,
        str: String
    ) : this(1, time, type, entry, str)

    override fun run() {
        // Any kind other than 0 takes the analytics branch.
        when (this.kind) {
            0 -> {
                val body = this.payload as ResponseBody?
                val downloader = this.entry as FileDownloader
                val call = this.text as Call<*>
                // use closes the body after downloadFile returns or throws; a null body is still
                // passed in, and downloadFile handles that case.
                body.use {
                    DownloadHelper.downloadFile(
                        downloader.progressListener,
                        downloader.fileHandler,
                        downloader.failureCallback,
                        downloader.progressReporter,
                        call,
                        this.time,
                        downloader.name,
                        body
                    )
                }
            }

            else -> {
                AnalyticsClient.c(
                    this.payload as Sdk.SDKMetric.SDKMetricType,
                    this.time,
                    this.entry as LogEntry,
                    this.text as String
                )
            }
        }
    }
}
