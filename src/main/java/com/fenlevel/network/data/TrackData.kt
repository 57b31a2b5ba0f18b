/*
 * Extends ActivityTrack with nullable tracking fields; implementers must supply activityLink,
 * positionId and the Int? fields, while inherited identifiers default to empty strings and
 * elementType to 0.
 */
package com.fenlevel.network.data

import pay.ActivityTrack

interface TrackData : ActivityTrack {

    val positionId: String?

    val actionType: Int?

    override val elementType: Int
        get() = 0

    val activityType: Int?
    override val activityLink: String

    override val activityId: String
        get() = ""

    override val elementId: String
        get() = ""

    override val strategyId: String
        get() = ""

    override val groupId: String
        get() = ""

    val exposeType: Int?
    val goodsOptionId: String?
        get() = null
}
