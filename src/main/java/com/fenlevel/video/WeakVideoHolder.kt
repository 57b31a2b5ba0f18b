/*
 * Holds the view holder weakly, together with a dismissed flag that starts false.
 */
package com.fenlevel.video

import java.lang.ref.WeakReference

class WeakVideoHolder(holder: VideoActivityViewHolder) {

    val holderRef = WeakReference(holder)

    var dismissed = false
}
