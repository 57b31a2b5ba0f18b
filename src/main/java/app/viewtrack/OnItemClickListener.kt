/*
 * Told which marquee line was clicked: its position, its text view and the marquee's messages.
 */
package app.viewtrack

import android.widget.TextView

fun interface OnItemClickListener<T> {
    fun onItemClick(position: Int, textView: TextView, messages: List<T>?)
}
