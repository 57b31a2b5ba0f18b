/*
 * Row model whose title, taskInfo or withdrawalLevelVo the coin task holder reads by view type.
 */
package app.cash.coin

import com.fenlevel.network.data.TaskInfoVo
import com.fenlevel.network.data.WithdrawalLevelVo

data class CashCoinTaskData(
    val viewType: Int, val withdrawalLevelVo:WithdrawalLevelVo?=null,
    val taskInfo: TaskInfoVo?=null, val title: String="")
