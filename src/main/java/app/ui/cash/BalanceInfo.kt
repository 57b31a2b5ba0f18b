/*
 * What a balance header shows (CashBalanceHolder kind 0) is the first commit's TrackedTarget, which
 * the screens hand it: with kind 0 the withdraw account's balance (AccountWithdrawResVO), else the
 * online-earn balance (OnlineEarnVO), read as its data.
 */
package app.ui.cash

typealias BalanceInfo = TrackedTarget

val TrackedTarget.data: Any? get() = target
