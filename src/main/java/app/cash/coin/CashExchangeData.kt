/*
 * Pairs a withdrawal level with an int type for exchange list rows.
 */
package app.cash.coin

import com.fenlevel.network.data.WithdrawalLevelVo

data class CashExchangeData(val type: Int, val cashData: WithdrawalLevelVo)
