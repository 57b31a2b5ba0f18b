package listener

/**
 * Told when the player screen's preview starts and ends.
 */
interface VideoUiListener {
    fun onPreviewStart()

    fun onPreviewEnd()
}
