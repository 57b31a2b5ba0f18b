/*
 * Runs once before the index tab's top bar is first drawn: the bar starts opaque, as no channel
 * data has loaded yet, and the listener removes itself.
 */
package com.fenlevel.home.tab.index

import android.view.ViewTreeObserver

class IndexPreDrawListener(val holder: IndexTabViewHolder) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        holder.binding.topBar.viewTreeObserver.removeOnPreDrawListener(this)
        holder.updateBackgroundAlpha(0, false)
        return true
    }
}
