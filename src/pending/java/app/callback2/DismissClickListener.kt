/*
 * A click that closes a popup window: kind 2 is the popup's close button.
 */
package app.callback2

import android.view.View
import android.widget.PopupWindow

class DismissClickListener(private val popup: PopupWindow, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            2 -> popup.dismiss()
        }
    }
}
