package dialog

import android.app.Activity

/**
 * Holds a dialog that waits for its turn; when it comes, the dialog is shown over the activity of
 * the moment.
 */
class DialogHolder(@JvmField val dialog: PendingDialog) {
    fun interface PendingDialog {
        fun show(activity: Activity?)
    }
}
