package com.fenlevel.shop

import android.widget.TextView
import java.lang.ref.WeakReference

/**
 * Posted to a shop text view. Kind 0 sets the text, unless the view has been collected meanwhile.
 */
class ShopTextTask(
    private val viewRef: WeakReference<TextView>,
    private val text: CharSequence?,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> viewRef.get()?.text = text
        }
    }
}
