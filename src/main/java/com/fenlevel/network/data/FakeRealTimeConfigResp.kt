package com.fenlevel.network.data

import kotlinx.serialization.Serializable

/**
 * Answer of account/app/config/androidFakeRealTimeConfig; a missing data key leaves data null.
 */
@Serializable
data class FakeRealTimeConfigResp(val data: FakeRealTimeConfig? = null) : BaseData()
