package app.helper

import java.io.File

object AppUtils {
    /** The file's bytes, or null when the path is empty or the file can't be read. */
    @JvmStatic
    fun readFileBytes(path: String?): ByteArray? =
        try {
            if (path.isNullOrEmpty()) null else File(path).readBytes()
        } catch (e: Exception) {
            null
        }

    /**
     * Writes the bytes answered for [url] to [file] through a "_temp" file beside it, so a failed
     * write leaves the old file whole; errors are dropped.
     */
    @JvmStatic
    fun writeFileSafely(url: String?, bytes: ByteArray?, file: File?) {
        if (bytes == null || file == null) return
        val temp = File(file.path + "_temp")
        try {
            file.parentFile?.mkdirs()
            temp.writeBytes(bytes)
            if (!temp.renameTo(file)) {
                file.delete()
                temp.renameTo(file)
            }
        } catch (e: Exception) {
            temp.delete()
        }
    }
}
