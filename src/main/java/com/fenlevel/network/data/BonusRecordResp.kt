/*
 * Deserializes a bonus-record response whose page may arrive under "data" or "Data", then turn()
 * fills each row's createDateStr from its time field.
 */
package com.fenlevel.network.data

import app.date.DateUtils.INSTANCE as DateFormats
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames
import app.util4.MathUtils2 as NumericStrings

@Serializable
data class BonusRecordResp(
    @JsonNames("data", "Data") val data: BonusRecordRespPageVO? = null,
) : BaseData(), IDataTurner {
    override fun turn() {
        data?.rows?.forEach { vo ->
            val time = vo.time ?: return
            try {
                // Numeric text is converted to Long and formatted; a number too large for Long or
                // a formatter exception falls through to keeping the raw text.
                if (NumericStrings.isNumeric(time)) {
                    vo.createDateStr = DateFormats.dateFormat.format(time.toLong())
                    return@forEach
                }
            } catch (e: Exception) {
            }
            // Not a timestamp or not formattable: keep the raw value
            vo.createDateStr = time
        }
    }
}
