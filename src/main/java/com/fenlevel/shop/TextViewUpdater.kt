/*
 * Sets the weakly held TextView's text from the ObjectRef's element when run, and skips a view
 * that is gone or judged dead.
 */
package com.fenlevel.shop

import android.widget.TextView
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

class TextViewUpdater(
    private val textViewRef: WeakReference<TextView>,
    private val text: Ref.ObjectRef<*>
) : Runnable {

    override fun run() {
        val mainTextView = textViewRef.get()
        // 检查View是否有效
        if (com.facebook.appevents.i.isViewDead(mainTextView)) {
            return
        }
        // A null element clears the text, and a non-CharSequence element throws.
        mainTextView?.text = text.element as CharSequence?
    }
}
