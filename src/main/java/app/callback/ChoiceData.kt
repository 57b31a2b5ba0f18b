/*
 * Pairs a title with a mutable list of ChoiceItem entries.
 */
package app.callback

data class ChoiceData(val title: String, val items: ArrayList<ChoiceItem>)
