/*
 * The resolver of the payment server's answers: JSON objects, decoded as the app's resolver does.
 * The answer to an order's creation, which PayActivity asks for as a BaseProtocalData, carries the
 * order (JumpUrl, Parameter): it is decoded as the PayEntity that handlePayResult hands on.
 */
package com.ralmetix.protocol

import com.fenlevel.common.data.ChangduNdDataResolverKt
import com.tormelin.extend.data.DataCodec

class NdDataResolver private constructor(private val resolver: ChangduNdDataResolverKt) : DataCodec by resolver {
    constructor() : this(ChangduNdDataResolverKt())

    override fun parse(data: ByteArray?, dataClass: Class<*>?): Any? = resolver.parse(
        data,
        if (dataClass == ProtocolData.BaseProtocalData::class.java) ProtocolData.PayEntity::class.java else dataClass
    )
}
