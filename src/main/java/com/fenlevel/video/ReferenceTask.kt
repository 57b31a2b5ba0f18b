package com.fenlevel.video

import java.lang.ref.WeakReference

/**
 * Posted a moment after the return dialog's purchase went through, chosen by kind: 0 has the
 * player, if still there, play on.
 */
class ReferenceTask(private val kind: Int, private val holderRef: WeakReference<*>) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (holderRef.get() as VideoActivityViewHolder?)?.resumePlayer()
        }
    }
}
