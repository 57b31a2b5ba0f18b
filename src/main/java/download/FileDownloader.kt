/*
 * Holds the callbacks and target name used for a download, and offers a synchronous path that
 * writes a body to a file and returns a SynResponseData result code instead of posting callbacks.
 * download wraps writeToFile and turns a null body, or any Exception it throws, into an UNKNOWN
 * result. writeToFile writes into a "_temp" sibling and renames it into place; on failure it
 * deletes the temp file and rethrows. BackgroundTask reads the public vals to feed
 * DownloadHelper.downloadFile.
 */
package download

import com.tormelin.extend.ErrorReporter
import com.tormelin.extend.NetSupport.Logger
import app.net.cache.CacheInterceptor
import app.net.client.ResponseCallback
import net.melsatia.CallListener
import net.melsatia.FailureCallback
import app.net.result.SynResponseData
import com.tormelin.net.ResultCode
import com.tormelin.net.app.ConfigKeys
import com.tormelin.net.app.ConfigRegistry
import okhttp3.Interceptor
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class FileDownloader(
    header: HashMap<*, *>?,
    param: HashMap<*, *>?,
    tag : String?,
    val progressListener: CallListener?,
    val progressReporter: ErrorReporter?,
    val fileHandler: ResponseCallback?,
    val failureCallback: FailureCallback?,
    val name: String?,
    forceAsync: Boolean?,
) {

    /**
     * A null body gives UNKNOWN with neither a body nor an exception attached.
     */
    fun download(
        body: ResponseBody?,
        destFile: File,
    ): SynResponseData {
        if (body == null) {
            return SynResponseData(ResultCode.UNKNOWN.code, null, null)
        }

        // Either a lookup exception or a failed cast to Interceptor yields null here.
        val cacheInterceptor = try {
            val config = try {
                ConfigRegistry.getConfig(ConfigKeys.INTERCEPTOR)
            } catch (e: Exception) {
                null
            }
            config as Interceptor?
        } catch (e: Exception) {
            null
        }
        if (cacheInterceptor is CacheInterceptor) {
        }
        // Any Exception from writeToFile becomes UNKNOWN carrying the body and the exception;
        // other Throwables propagate to the caller.
        val result = try {
            writeToFile(body, destFile)
        } catch (e: Exception) {
            SynResponseData(ResultCode.UNKNOWN.code, body, e)
        }
        return  result
    }

    @Throws(IOException::class)
    fun writeToFile(body: ResponseBody, destFile: File): SynResponseData {
        var fos: FileOutputStream? = null
        var `is`: InputStream? = null
        var tempFile: File? = null
        try {
            // A destFile with no parent throws inside the try block; tempFile is still null, so
            // nothing is deleted and the error is rethrown.
            val dir = File(destFile.parent!!)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            // Falls back to mkdir when mkdirs did not leave the directory in place.
            if (!dir.exists()) {
                dir.mkdir()
            }
            tempFile = File(destFile.absolutePath + "_temp")
            // If a stale temp file exists, createNewFile returns false, and FileOutputStream then
            // truncates it.
            tempFile.createNewFile()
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
                if (totalBytes > 0) { // 计算下载百分比
                    sum += len.toLong()
                    val progress = ((sum * 100) / totalBytes).toInt()
                    // Logging happens only when the DEBUG config is Boolean true; a lookup
                    // exception counts as off.
                    if (progress > 0 && progress != previousProgress) {
                        val debug = try {
                            ConfigRegistry.getConfig(ConfigKeys.DEBUG)
                        } catch (e: Exception) {
                            null
                        }
                        if ((debug as Boolean?) ?: false) {
                             Logger.log("已经下载==========" + progress + " 需要下载=" + totalBytes)
                        }
                        // Unlike DownloadHelper, previousProgress moves only when a new nonzero
                        // percent is seen.
                        previousProgress = progress
                    }
                }
            }
            fos.flush()
            if (destFile.exists()) { // 目标文件存在则覆盖
                destFile.delete()
            }
            // There is no copy fallback here: a failed rename throws, which sends control to the
            // catch block that deletes the temp file.
            if (tempFile.renameTo(destFile) == false) {
                throw IOException("rename file fail from :" + tempFile + ",destFile:" + destFile.absolutePath)
            }
            // A success result carries neither a body nor an exception.
            return SynResponseData(ResultCode.OK_0.code, null, null)
        } catch (e: Exception) {
            // if error occurred, tempFile will be deleted
            try {
                if (tempFile != null && tempFile.exists()) {
                    tempFile.delete()
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
            // The rethrow lets download report the failure as an UNKNOWN result.
            throw e
        } finally {
            // Runs on both success and failure; errors while closing are only printed.
            try {
                fos?.close()
                `is`?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
