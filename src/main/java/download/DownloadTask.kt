package download

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * Writes a downloaded body into its target's file, then tells the target's callback and takes
 * the call out of the registry. startTime is when the request was sent.
 *
 * A download read in chunks by an HTTP callback (TaggedHandler's lnr) writes from startOffset into
 * [file] at its own positions, under [lock]; [callback] hears before each write (yt) and after each
 * read (jtx). It ends by notifySuccess once the file holds totalLength bytes, or by notifyFailure.
 */
class DownloadTask(
    private val body: ResponseBody?,
    private val target: DownloadTarget,
    private val call: Call<*>,
    @JvmField val startTime: Long
) : Runnable {
    /** Told of the chunks of a download written in parts. */
    interface Progress {
        /** A chunk is about to be written. */
        fun yt()

        /** More of the body has been read. */
        fun jtx()
    }

    @JvmField
    var isSuccessful = false

    /** Bytes the finished file holds: what the body brings after startOffset. */
    @JvmField
    var totalLength = 0L

    /** Where in the file the body's first byte goes (a resumed download). */
    @JvmField
    var startOffset = 0L

    @JvmField
    val lock = Any()

    @JvmField
    var callback: Progress = object : Progress {
        override fun yt() {}

        override fun jtx() {}
    }

    val targetFile: File get() = target.file

    private val fileLazy = lazy {
        target.file.parentFile?.mkdirs()
        RandomAccessFile(target.file, "rw")
    }

    val file: RandomAccessFile get() = fileLazy.value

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

    private fun finish() {
        if (fileLazy.isInitialized()) {
            try {
                fileLazy.value.close()
            } catch (ignored: IOException) {
            }
        }
        target.registry?.remove(call)
    }

    companion object {
        fun notifyFailure(task: DownloadTask, code: Int, message: String?) {
            task.finish()
            task.target.callback?.onFailure(IOException("download failed ($code): $message"))
        }

        fun notifySuccess(task: DownloadTask) {
            task.finish()
            task.target.callback?.onSuccess(task.target.file)
        }
    }
}
