/*
 * Loads the subtitle file of the episode that the player shows, from its download url.
 */
package app.player

interface SubtitleLoader {
    fun loadSubtitle(url: String)
}
