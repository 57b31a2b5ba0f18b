package app.cash.coin

/** The item last picked in the cash screen's lists (an exchange amount, a withdrawal way); rows bind their selected flag from it. */
object CashSelectionState {
    var selected: Any? = null
}
