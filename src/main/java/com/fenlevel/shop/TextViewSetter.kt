/*
 * Sets the weakly held TextView's text to the ObjectRef's current element, and does nothing if the
 * view is gone or judged dead.
 */
package com.fenlevel.shop

import android.widget.TextView
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

class TextViewSetter(
    private val textViewRef: WeakReference<TextView>,
    private val text: Ref.ObjectRef<*>
) : Runnable {

    override fun run() {
        val mainTextView = textViewRef.get()
        // 检查View是否有效
        if (com.facebook.appevents.i.isViewDead(mainTextView)) {
            return
        }
        // Throws ClassCastException if the element is not a CharSequence.
        mainTextView?.text = text.element as CharSequence?
    }
}
