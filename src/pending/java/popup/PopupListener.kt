package popup

/**
 * Told of clicks on a popup: on the popup itself and on its button.
 */
interface PopupListener {
    fun onPopupClick()

    fun onButtonClick()
}
