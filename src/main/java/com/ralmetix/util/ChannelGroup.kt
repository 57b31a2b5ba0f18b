/*
 * A group of pay channel types; each item lists the channels of one type (PayConstants'
 * payChannelNames: 12 Google Play, 999 coins, …).
 */
package com.ralmetix.util

import kotlinx.serialization.Serializable

@Serializable
class ChannelGroup {
    @JvmField
    var items: List<Item> = emptyList()

    @Serializable
    class Item {
        @JvmField
        var type: Int = 0

        @JvmField
        var channels: List<PayConfigs.Channel> = emptyList()
    }
}
