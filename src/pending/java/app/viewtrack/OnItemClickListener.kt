/*
 * Told which marquee item view was clicked.
 */
package app.viewtrack

import android.view.View

fun interface OnItemClickListener {
    fun onItemClick(view: View)
}
