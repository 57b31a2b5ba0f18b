package com.tormelin.frame.inflate

import android.content.Context

abstract class DialogViewStubHolder(context: Context, layoutId: Int) : BaseViewStubHolder(AsyncViewStub(context, layoutId)) {
    @JvmField
    var closeListener: CloseListener? = null

    /** False keeps the dialog that shows this content open on back (BaseDialogFragmentWithViewHolder). */
    var isCancelable = true

    /**
     * Every dialog holder is created with async set.
     */
    init {
        async = true
    }

    /**
     * Does nothing while closeListener is null.
     */
    fun close() {
        closeListener?.onClose()
    }

    fun dismissDialog() {
        close()
    }

    /** The dialog that holds this content is shown (onShow, then onShown) or dismissed. */
    open fun onShow() {
    }

    open fun onShown() {
        onExposure()
        onAction()
    }

    /** The content came into view (exposure tracking). */
    open fun onExposure() {
    }

    /** The same step under the name that other contents give it (they report their places' exposure). */
    open fun onAction() {
    }

    open fun onDismiss() {
    }

    /** The user took the dialog's action (its confirm button). */
    open fun onConfirm() {
    }
}
