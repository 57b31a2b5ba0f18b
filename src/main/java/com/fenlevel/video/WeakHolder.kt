/*
 * Holds a VideoActivityViewHolder weakly, so this wrapper never keeps it alive.
 */
package com.fenlevel.video

import java.lang.ref.WeakReference

class WeakHolder(holder: VideoActivityViewHolder) {
    val holderRef = WeakReference(holder)
}
