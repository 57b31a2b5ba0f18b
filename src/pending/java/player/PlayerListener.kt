package player

/**
 * Told of the player view's controls: an action on the player, and the mute button being shown.
 */
interface PlayerListener {
    fun onPlayerAction()

    fun onMuteShow()
}
