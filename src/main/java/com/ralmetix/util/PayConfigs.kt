/*
 * The payment server's configuration of one app, as it answers PayConfigManager: its groups of pay
 * channels (each a ChannelGroup) and the key that signs this client's requests (LocalKey).
 */
package com.ralmetix.util

import com.ralmetix.protocol.ProtocolData
import kotlinx.serialization.Serializable

@Serializable
class PayConfigs : ProtocolData.BaseProtocalData() {
    @JvmField
    var groups: List<ChannelGroup> = emptyList()

    @JvmField
    var LocalKey: String = ""

    /** One way to pay: the ids that an order names it by. */
    @Serializable
    class Channel {
        @JvmField
        var PayId: Int = 0

        @JvmField
        var PayType: Int = 0
    }
}
