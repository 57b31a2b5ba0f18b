package choice

/** Told which item of a choice dialog was picked (a ChoiceItem); resolution and speed pickers pass one. */
typealias ChoiceCallback = (Any?) -> Any?
