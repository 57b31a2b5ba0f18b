package ui

import android.view.Window

/**
 * Sets up the look of the window that shows a page or dialog (status bar, flags).
 */
interface WindowStyler {
    fun styleWindow(window: Window)
}
