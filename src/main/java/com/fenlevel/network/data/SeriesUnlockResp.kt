/*
 * Fills a display date on each unlock row after decoding: a numeric createTime is converted to
 * Long and formatted with dateTimeFormat, and any other text is copied unchanged.
 */
package com.fenlevel.network.data

import app.date.DateUtils.INSTANCE as TimeFormats
import kotlinx.serialization.Serializable
import app.util4.MathUtils2 as NumberChecks

@Serializable
data class SeriesUnlockResp(val data: SeriesUnlockRespPageVo? = null) : BaseData(), IDataTurner {
    override fun turn() {
        data?.rows?.forEach { vo ->
            val createTime = vo.createTime ?: return@forEach

            try {
                if (NumberChecks.isNumeric(createTime)) {
                    vo.createDateStr = TimeFormats.dateTimeFormat.format(createTime.toLong())
                } else {
                    vo.createDateStr = createTime
                }
            } catch (e: Exception) {
                vo.createDateStr = createTime
            }

        }
    }
}
