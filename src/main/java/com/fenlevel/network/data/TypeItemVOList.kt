/*
 * Decodes one type entry from JSON, accepting each key with a lower- or upper-case first letter;
 * any absent key defaults to zero or empty.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class TypeItemVOList(
    @JsonNames("typeId", "TypeId")
    val typeId: Long = 0L,
    @JsonNames("typeIdStr", "TypeIdStr")
    val typeIdStr: String = "",
    @JsonNames("typeName", "TypeName")
    val typeName: String = "",
    @JsonNames("icon", "Icon")
    val icon: String = "",
)
