/*
 * One task of the coin page. taskType 1 is an ad task (run with onlineEarnAds), 2 a watch task;
 * claimStatus 2 is claimable, 3 done, 4 an ad task ready to start.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

@Serializable
data class TaskInfoVo(
    val taskType: Int = 0,
    val claimStatus: Int = 0,
    val taskTitle: String = "",
    val btnTitle: String = "",
    val rewardNumStr: String = "",
    val onlineEarnAds: DefaultAdConfig? = null,
)
