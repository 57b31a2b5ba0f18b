/*
 * Supplies a toast dialog's texts from string ids, looking each id up again on every read.
 */
package com.fenlevel.dialog

import app.startup.ResourceUtils

/**
 * A toast dialog's texts given as string ids (0: none).
 */
class DialogOptions(
    private val titleRes: Int,
    private val contentRes: Int,
    private val cancelRes: Int,
    private val confirmRes: Int,
) : DialogConfig {
    override val title: CharSequence? get() = text(titleRes)
    override val content: CharSequence? get() = text(contentRes)
    override val cancelText: CharSequence? get() = text(cancelRes)
    override val confirmText: CharSequence? get() = text(confirmRes)
    /**
     * 0 means no icon; ToastDialogHolder then hides the icon view.
     */
    override var iconRes: Int = 0
    override var isWarning: Boolean = false

    /**
     * Id 0 gives null, which ToastDialogHolder hides like empty text, so DialogOptions(0, ...)
     * shows no title.
     */
    private fun text(resId: Int): CharSequence? = if (resId == 0) null else ResourceUtils.getString(resId)
}
