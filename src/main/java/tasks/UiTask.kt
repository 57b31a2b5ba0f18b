package tasks

import com.fenlevel.AppLogInfoActivity

/**
 * A main-thread step chosen by kind: 27 shows the app log's new text in the log screen, if one
 * is open.
 */
class UiTask(private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            27 -> AppLogInfoActivity.activityRef?.get()?.updateContent()
        }
    }
}
