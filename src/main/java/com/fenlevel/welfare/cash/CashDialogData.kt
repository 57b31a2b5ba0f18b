package com.fenlevel.welfare.cash

/**
 * What the cash-gain popup shows: a title line and the amount gained (e.g. "+500" or "$0.10").
 */
data class CashDialogData(val title: String, val money: String)
