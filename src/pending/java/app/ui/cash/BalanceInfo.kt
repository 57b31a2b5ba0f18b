/*
 * What a balance header shows: with kind 0 the withdraw account's balance (AccountWithdrawResVO),
 * else the online-earn balance (OnlineEarnVO).
 */
package app.ui.cash

class BalanceInfo(val data: Any?, val kind: Int)
