/*
 * Holds one tag chip: a type code plus either a type entry or a label. toString returns typeName,
 * falling back to label and then to an empty string. equals and hashCode compare all three fields,
 * deferring to the nested objects' own equals and hashCode.
 */
package com.fenlevel.common

import com.fenlevel.network.data.LabelVO
import com.fenlevel.network.data.TypeItemVOList

class TagItem (
    val type: Int,
    val typeItem: TypeItemVOList?,
    val labelItem: LabelVO?
)  {
    override fun toString(): String {
        var str = typeItem?.typeName
        if (str.isNullOrEmpty()){
            str = labelItem?.label
            if (str.isNullOrEmpty()){
                return ""
            }
        }
        return str
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagItem) return false

        if (type != other.type) return false
        if (typeItem != other.typeItem) return false
        if (labelItem != other.labelItem) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type
        result = 31 * result + (typeItem?.hashCode() ?: 0)
        result = 31 * result + (labelItem?.hashCode() ?: 0)
        return result
    }
}
