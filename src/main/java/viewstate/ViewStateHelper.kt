package viewstate

import android.view.View

/**
 * Puts a button in its enabled or disabled state: a disabled one takes no clicks and shows faded.
 */
object ViewStateHelper {
    @JvmStatic
    fun applyState(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        view.alpha = if (enabled) 1f else 0.5f
    }
}
