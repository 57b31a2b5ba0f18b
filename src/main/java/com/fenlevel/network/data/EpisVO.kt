/*
 * Holds one episode record decoded from JSON with kotlinx.serialization, including its media
 * links, lock and price state, counters and nested unlock, media and level objects. Each property
 * lists a camelCase and a PascalCase key in JsonNames, so a payload using either casing fills the
 * same field, provided the Json instance keeps alternative names enabled. Every property has a
 * default, so a missing key leaves zero, false, an empty string, an empty list or null rather than
 * failing the decode.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The count fields userLikeCount, viewCount and viewAndLikeCount are strings, not numbers, so a
 * JSON number there does not decode by default. The tip property lists only the lowercase key, so
 * a PascalCase Tip key leaves it false under case-sensitive matching.
 */
@Serializable
data class EpisVO(
    @JsonNames("episId", "EpisId") val episId: Long = 0,
    @JsonNames("episIdStr", "EpisIdStr") val episIdStr: String = "",
    @JsonNames("status", "Status") val status: Int = 0,
    @JsonNames("coverUrl", "CoverUrl") val coverUrl: String = "",
    @JsonNames("mediaUrl", "MediaUrl") val mediaUrl: String = "",
    @JsonNames("resolution", "Resolution") val resolution: Long = 0,
    @JsonNames("fileId", "FileId") val fileId: String = "",
    @JsonNames("episNum", "EpisNum") val episNum: Int = 0,
    @JsonNames("episIndex", "EpisIndex") val episIndex: Int = 0,
    @JsonNames("isFree", "IsFree") val isFree: Boolean = false,
    @JsonNames("duration", "Duration") val duration: Int = 0,
    @JsonNames("watchStamp", "WatchStamp") val watchStamp: Int = 0,
    @JsonNames("isLock", "IsLock") val isLock: Boolean = false,
    @JsonNames("isLike", "IsLike") val isLike: Boolean = false,
    @JsonNames("userLikeCount", "UserLikeCount") val userLikeCount: String = "",
    @JsonNames("viewCount", "ViewCount") val viewCount: String = "",
    @JsonNames("viewAndLikeCount", "ViewAndLikeCount") val viewAndLikeCount: String = "",
    @JsonNames("title", "Title") val title: String = "",
    @JsonNames("episDescription", "EpisDescription") val episDescription: String = "",
    @JsonNames("price", "Price") val price: Int = 0,
    @JsonNames("expireTime", "ExpireTime") val expireTime: Long = 0L,
    @JsonNames("subtitles", "Subtitles") val subtitles: String = "",
    @JsonNames("commentCount", "CommentCount") val commentCount: Int = 0,
    @JsonNames("isFirstWatch", "IsFirstWatch") val isFirstWatch: Boolean = false,
    @JsonNames("appUnLockVO", "AppUnLockVO") val appUnLockVO: AppUnLockVO? = null,
    @JsonNames("episMedia", "EpisMedia") val episMedia: List<EpisMedia> = emptyList(),
    @JsonNames("height", "Height") val height: Int = 0,
    @JsonNames("width", "Width") val width: Int = 0,

    @JsonNames("seriesKrLevelVO", "SeriesKrLevelVO") val seriesKrLevelVO: SeriesKrLevelVO? = null,
    @JsonNames("tip") val tip: Boolean = false,
)
