/*
 * The answers of the payment server (PayActivity's order creation, decoded by NdDataResolver).
 */
package com.ralmetix.protocol

import kotlinx.serialization.Serializable

class ProtocolData {

    /** Every answer: whether the action succeeded, and the server's message. */
    @Serializable
    open class BaseProtocalData {
        @JvmField
        var result: Boolean = false

        @JvmField
        var errorMsg: String? = null
    }

    /** An order to be paid: the address that takes the purchase, and the order number (Parameter). */
    @Serializable
    class PayEntity : BaseProtocalData() {
        @JvmField
        var JumpUrl: String? = null

        @JvmField
        var Parameter: String? = null
    }
}
