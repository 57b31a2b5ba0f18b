/*
 * Streams a response body into a "_temp" sibling of the target path, posts percentage progress to
 * the main looper while reading, and then moves the temp file onto the target. Each outcome except
 * a non-Exception Throwable ends by posting a ResponseCallbackTask to the main looper. That task's
 * holder ref gets the destination file only on success, and ResponseCallbackTask uses this to tell
 * success from failure.
 */
package download

import com.tormelin.extend.ErrorReporter
import android.os.Handler
import android.os.Looper
import app.net.client.ResponseCallback
import net.melsatia.CallListener
import net.melsatia.FailureCallback
import util.ResourceKeyHelper
import dispatch.RunnableTask
import kotlin.jvm.internal.Ref
import okhttp3.ResponseBody
import retrofit2.Call
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

object DownloadHelper {

    @JvmStatic
    fun downloadFile(
        progressListener: CallListener?,
        fileHandler: ResponseCallback?,
        failureCallback: FailureCallback?,
        progressReporter : ErrorReporter?,
        call: Call<*>,
        time: Long,
        name : String?,
        body: ResponseBody?
    ) {
        // Posts a failure result and returns when there is no name or body.
        if (name.isNullOrEmpty() ||  body == null) {
            // A fresh, empty ref leaves the element null, so ResponseCallbackTask calls onFailure;
            // File(name ?: "") only fills the file slot.
            Handler(Looper.getMainLooper()).post(
                ResponseCallbackTask(
                    Ref.ObjectRef<File?>(),
                    failureCallback,
                    fileHandler,
                    File(name ?: ""),
                    time,
                    progressListener,
                    call
                )
            )
            return
        }
        val handler: Handler = Handler(Looper.getMainLooper())
        val destFile = File(name)
        // The name must contain a parent directory: for a bare name such as "a.apk", parent is
        // null and !! throws before the try block.
        val dir = File(destFile.parent!!)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        var ref: Ref.ObjectRef<File?> = Ref.ObjectRef()
        // The temp path is built from the target's absolute path and "_temp", so it lives in the
        // same directory as the target.
        val tempFile = File(ResourceKeyHelper.concat(destFile.absolutePath, "_temp"))
        var fos: FileOutputStream? = null
        var `is`: InputStream? = null
        var e: Exception? = null
        var t : Throwable? = null
        var success = false
        try {
            val totalBytes = body.contentLength()
            `is` = body.byteStream()
            fos = FileOutputStream(tempFile)
            val buffer = ByteArray(2048) // 2kb
            var len = 0
            var sum = 0L
            var previousProgress = 0
            while ((`is`.read(buffer).also { len = it }) != -1) {
                fos.write(buffer, 0, len)
                fos.flush()
                // contentLength is -1 when the length is unknown, so in that case, or when it is
                // 0, no progress is posted.
                if (totalBytes > 0) { // 计算下载百分比
                    sum += len.toLong()
                    // The product is computed in Long so it cannot overflow Int, e.g. sum 512000
                    // of totalBytes 1024000 gives 51200000 / 1024000 = 50.
                    val progress = ((sum * 100) / totalBytes).toInt()
                    // Posts only when the whole percent changes, so many 2 KB reads within the
                    // same percent give a single post; 0% is never posted.
                    if (progress > 0 && progress != previousProgress) {
                        // 当计算的progress有变化才触发回调
                        handler.post(
                            RunnableTask(
                                progressReporter,
                                totalBytes,
                                progress
                            )
                        )
                    }
                    previousProgress = progress
                }
            }
            fos.flush()
            if (destFile.exists()) { // 目标文件存在则覆盖
                destFile.delete()
            }
            // When the rename fails, the temp file is copied over the target with overwrite and
            // then removed.
            if (!tempFile.renameTo(destFile)) {
                tempFile.copyTo(destFile, true)
                tempFile.delete()
            }
            // Setting the element is what marks success for ResponseCallbackTask.
            ref.element = destFile
            success = true
        } catch (ex: Exception) {
            // 若下载过程中发生异常，则删除可能残存的文件
            e = ex
        }catch (th : Throwable) {
            t = th
        }
        // Streams are closed on each exit branch here because there is no finally block; close
        // errors are only printed.
        if (success) {
            try {
                fos?.close()
                `is`?.close()
            } catch (ioe: Exception) {
                ioe.printStackTrace()
            }
            handler.post(
                ResponseCallbackTask(
                    ref,
                    failureCallback,
                    fileHandler,
                    destFile,
                    time,
                    progressListener,
                    call
                )
            )
            return
        }
        // A non-Exception Throwable is rethrown after closing the streams, so no result task is
        // posted.
        if (t != null)  {
            try {
                fos?.close()
                `is`?.close()
            } catch (ioe: Exception) {
                ioe.printStackTrace()
            }
            throw t
        }else {
            // Exception path: remove the temp file, print the error, close the streams, then fall
            // through and post the task with a null ref, which leads to onFailure.
            try {
                if (tempFile.exists()) { // tempFile may be exists.
                    tempFile.delete()
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
            e?.printStackTrace()
            try {
                fos?.close()
                `is`?.close()
            } catch (ioe: Exception) {
                ioe.printStackTrace()
            }
        }
        handler.post(
            ResponseCallbackTask(
                ref,
                failureCallback,
                fileHandler,
                destFile,
                time,
                progressListener,
                call
            )
        )
    }

}
