/*
 * Decodes one episode entry from JSON, accepting camelCase or capitalized keys, with zero,
 * empty-string or empty-list defaults for any missing field.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class TopEpisList(
    @JsonNames("episId", "EpisId")
    val episId: Long = 0,
    @JsonNames("mediaUrl", "MediaUrl")
    val mediaUrl: String = "",
    @JsonNames("subtitles", "Subtitles")
    val subtitles: String = "",
    @JsonNames("episMedia", "EpisMedia")
    val episMedia: List<EpisMedia> = listOf()
)
