package app.callback

/**
 * Items that differ only in sel are not equal.
 */
data class ChoiceItem(val value: Float, val text: String, val sel: Boolean) {
    /** The player's dialogs make items text first and read sel as selected. */
    constructor(text: String, value: Float, selected: Boolean) : this(value, text, selected)

    val selected: Boolean get() = sel
}
