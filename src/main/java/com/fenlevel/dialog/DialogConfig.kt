package com.fenlevel.dialog

/**
 * What a toast (confirm) dialog shows: its title, message and two button texts (null: not shown),
 * an icon (0: none), and whether confirming is a warning, such as deleting the account.
 */
interface DialogConfig {
    val title: CharSequence?
    val content: CharSequence?
    val cancelText: CharSequence?
    val confirmText: CharSequence?
    var iconRes: Int
    var isWarning: Boolean
}

/** ActionRouter's name for the dialog's config. */
typealias ToastData = DialogConfig
