/*
 * Runs buildText in the caller's context, logging and dropping its exceptions, and sets any
 * non-null result on the TextView on Main.
 */
package com.tormelin.utilfile.view

import analytics.Logger
import android.widget.TextView
import com.facebook.appevents.i
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun buildAndSetText(
    buildText: () -> CharSequence?,
    textViewWeakReference: WeakReference<TextView>
) {
    val text = try {
        buildText()
    } catch (e: Exception) {
        Logger.log(5, e)
        null
    }
    if (null == text) return
    if (i.isViewDead(textViewWeakReference.get())) return
    withContext(Dispatchers.Main) {
        // Rechecked on Main because the view may change after the first check.
        textViewWeakReference.get().takeIf { !i.isViewDead(it) }?.text = text
    }

}
