/*
 * Holds one episode's media record decoded with kotlinx.serialization, accepting camel-case or
 * capitalized JSON keys for each field; absent keys fall back to zero or empty defaults.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class EpisMedia(
    @JsonNames("id", "Id") val id: Int = 0,
    @JsonNames("episId", "EpisId") val episId: Long = 0L,
    @JsonNames("seriesId", "SeriesId") val seriesId: Long = 0L,
    @JsonNames("episNum", "EpisNum") val episNum: Int = 0,
    @JsonNames("coverUrl", "CoverUrl") val coverUrl: String = "",
    @JsonNames("codec", "Codec") val codec: String = "",
    @JsonNames("resolution", "Resolution") val resolution: Int = 0,
    @JsonNames("fileFormat", "FileFormat") val fileFormat: String = "",
    @JsonNames("mediaUrl", "MediaUrl") val mediaUrl: String = "",
) {
    /**
     * Known values for fileFormat and codec; those fields stay plain strings, so other values
     * still decode unchanged.
     */
    companion object{
        const val TYPE_FILE_FORMAT_MP4 = "mp4"
        const val TYPE_FILE_FORMAT_HLS = "hls"

        const val TYPE_CODEC_H_264 = "h264"
        const val TYPE_CODEC_H_265 = "h265"
    }
}
