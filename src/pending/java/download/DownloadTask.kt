package download

import okhttp3.ResponseBody
import retrofit2.Call

/**
 * Writes a downloaded body into its target's file, then tells the target's callback and takes
 * the call out of the registry. startTime is when the request was sent.
 */
class DownloadTask(
    private val body: ResponseBody?,
    private val target: DownloadTarget,
    private val call: Call<*>,
    @JvmField val startTime: Long
) : Runnable {
    override fun run() {
        try {
            val source = body ?: throw IllegalStateException("response is empty")
            target.file.parentFile?.mkdirs()
            source.byteStream().use { input -> target.file.outputStream().use { input.copyTo(it) } }
            target.callback?.onSuccess(target.file)
        } catch (e: Exception) {
            target.callback?.onFailure(e)
        } finally {
            target.registry?.remove(call)
        }
    }
}
