package com.fenlevel.dialog

/**
 * Told when a dialog is closed (DispatchHandler hears the bonus dialog's close this way).
 */
interface DialogCloseListener {
    fun onClose()
}
