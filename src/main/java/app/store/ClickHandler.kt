package app.store

/**
 * Told when a store row's "more" button is tapped.
 */
interface ClickHandler {
    fun handleClick()
}
