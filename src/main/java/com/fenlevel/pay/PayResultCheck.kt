package com.fenlevel.pay

/**
 * The kinds of payment whose result is checked after the store answers.
 */
object PayResultCheck {
    /** What a payment buys: coins, the VIP or card subscription, or a bulk episode purchase. */
    enum class PayCheckType {
        NONE,
        NORMAL_RECHARGE,
        SUB_VIP,
        SUB_CARD,
        BULK_BUYING_EPIS
    }
}
