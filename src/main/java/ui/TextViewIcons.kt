package ui

import android.widget.TextView

/** Shows or hides the icon drawn at the end of the text, keeping its room so the text stays put. */
fun TextView.setRightIconVisible(visible: Boolean) {
    compoundDrawablesRelative[2]?.alpha = if (visible) 255 else 0
}
