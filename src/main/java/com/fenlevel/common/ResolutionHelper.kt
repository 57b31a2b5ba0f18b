package com.fenlevel.common

import com.fenlevel.network.data.EpisMedia
import storage.kv.KeyValueStore

/**
 * The player's resolution choice: the "resolution_key" setting holds a level such as 720, or -1
 * for automatic (720 here); an unset key reads as 1080. An episode's media is picked at that level,
 * else at the highest level below it, else at the lowest there is; the level picked is the one
 * that plays.
 */
object ResolutionHelper {
    private const val AUTO = -1
    private const val AUTO_LEVEL = 720

    val supportedResolutions = setOf(360, 480, 540, 720, 1080)

    /** The stored setting: a level, or -1 for automatic. */
    @JvmStatic
    fun getResolution(): Int = KeyValueStore.getStore("setting").getInt("resolution_key", 1080)

    /** The level of the media picked last (0 before the first): what plays, when the setting's level has no media. */
    private var picked = 0

    /** The level that plays now, as text, e.g. "720". */
    @JvmStatic
    fun currentResolution(): String = (if (picked > 0) picked else getResolution().let { if (it == AUTO) AUTO_LEVEL else it }).toString()

    /**
     * The media to play for [resolution] (a level or -1), with the player's backup: another file at
     * the same level (another codec or format), or null when there is none.
     */
    @JvmStatic
    fun pickMedia(list: List<EpisMedia>, resolution: Int): Pair<EpisMedia, EpisMedia?> {
        val wanted = if (resolution == AUTO) AUTO_LEVEL else resolution
        val media = list.firstOrNull { it.resolution == wanted }
            ?: list.filter { it.resolution < wanted }.maxByOrNull { it.resolution }
            ?: list.minBy { it.resolution }
        picked = media.resolution
        return Pair(media, list.firstOrNull { it !== media && it.resolution == media.resolution && it.mediaUrl != media.mediaUrl })
    }
}
