/*
 * Carries a language list and default language ID decoded from JSON.
 */
package com.fenlevel.network.data

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * JsonNames accepts each listed key casing; absent keys fall back to an empty list or zero.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class LangInnerRespVO(

    @JsonNames("list", "List")
    val list: List<LangInfo> = emptyList(),

    @JsonNames("defaultLangID", "DefaultLangID", "defaultLangId", "DefaultLangId")
    val defaultLangID: Int = 0
)
