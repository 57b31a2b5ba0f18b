package com.fenlevel.dialog

/** Told when the confirm button of a toast dialog is clicked. */
interface DialogActionListener {
    fun onSettingsClick()
}

/** ActionRouter's name for the toast dialog's click listener. */
typealias ToastClickListener = DialogActionListener
