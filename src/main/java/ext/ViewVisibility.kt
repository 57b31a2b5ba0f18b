package ext

import android.view.View

/** Shows the view, or hides it without keeping its space; a null view is left alone. */
fun View?.setVisible(visible: Boolean) {
    this?.visibility = if (visible) View.VISIBLE else View.GONE
}

/** The same for a view used as a receiver, as the welfare page calls it. */
fun View?.setViewVisible(visible: Boolean) = setVisible(visible)
