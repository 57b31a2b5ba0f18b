/*
 * Batch purchase payload holding two optional BackStepNormalItems values, null when absent; each
 * accepts a lowercase- or uppercase-initial JSON key.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class BatchPurchaseVo(
    @JsonNames("backStepNormalItems", "BackStepNormalItems")
    val backStepNormalItems: BackStepNormalItems? = null,

    @JsonNames("bpBatchNormaltems", "BpBatchNormaltems")
    val bpBatchNormalItems: BackStepNormalItems? = null,
)
