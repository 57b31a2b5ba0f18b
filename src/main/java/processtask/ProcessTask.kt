package processtask

import android.os.Build
import android.webkit.WebView
import com.fenlevel.ApplicationInit

/**
 * Start-up work that runs in every process, chosen by kind. Kind 18: a process other than the main
 * one ("pkg:name") gives its WebViews their own data directory (suffix "name"), as Android 9 and
 * later require of a second process that uses WebView.
 */
class ProcessTask(
    private val context: ApplicationInit,
    private val kind: Int,
    private val processName: String?,
    private val flag: Boolean
) : Runnable {
    override fun run() {
        if (kind != 18) return
        val suffix = processName?.substringAfter(':', "").orEmpty()
        if (suffix.isNotEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                WebView.setDataDirectorySuffix(suffix)
            } catch (e: IllegalStateException) {
                // A WebView of this process was already made: its directory stays.
            }
        }
    }
}
