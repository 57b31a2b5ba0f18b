/*
 * Carries sign-in status, video-watch counts, popup texts and ad configs, decoded with
 * kotlinx.serialization.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so missing fields decode to empty text, zero or an empty list.
 */
@Serializable
data class SignInInfoVo(
    val signInTitle: String = "",
    val isCompletedSignIn: Int = 0,
    val watchVideoCount: Int = 0,
    // 需要签到的视频次数
    val needWatchVideoCount: Int = 0,

    val exchangeFailTip1: String = "",
    val exchangeFailTip2: String = "",
    val buttonTitle: String = "",
    // 弹窗标题
    val popupTitle: String = "",

    val platformAdConfig: List<AdConfigVO> = emptyList()
)
