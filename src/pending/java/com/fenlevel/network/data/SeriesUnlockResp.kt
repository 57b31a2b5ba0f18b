package com.fenlevel.network.data

import dates.TimeFormats
import kotlinx.serialization.Serializable
import numbers.NumberChecks

@Serializable
data class SeriesUnlockResp(val data: SeriesUnlockRespPageVo? = null) : BaseData(), IDataTurner {
    override fun turn() {
        data?.rows?.forEach { vo ->
            val createTime = vo.createTime ?: return

            try {
                // Digit-only strings are treated as epoch milliseconds and formatted; any other
                // text is shown unchanged.
                if (NumberChecks.isNumeric(createTime)) {
                    vo.createDateStr = TimeFormats.dateTime.format(createTime.toLong())
                } else {
                    vo.createDateStr = createTime
                }
            } catch (e: Exception) {
                vo.createDateStr = createTime
            }

        }
    }
}
