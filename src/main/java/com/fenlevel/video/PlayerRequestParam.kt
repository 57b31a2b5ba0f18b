/*
 * Immutable player request options; every field defaults, so PlayerRequestParam() is a non-refresh
 * request at episode index 0.
 */
package com.fenlevel.video

import com.fenlevel.network.data.Series

data class PlayerRequestParam(
    val isRefresh: Boolean = false,
    val episIndex: Int = 0,
    val needJumpToIndex: Boolean = false,
    val originData: Series? = null,
    val needResetAdapter: Boolean = false
)
