package app.callback

/**
 * Items that differ only in sel are not equal.
 */
data class ChoiceItem(val value: Float, val text: String, val sel: Boolean)
