/*
 * A group of pay channel types; each item lists the channels of one type (PayConstants'
 * payChannelNames: 12 Google Play, 999 coins, …).
 */
package com.ralmetix.util;

import java.util.ArrayList;
import java.util.List;

public class ChannelGroup {
    public List<Item> items = new ArrayList<>();

    public static class Item {
        public int type;
        public List<PayConfigs.Channel> channels = new ArrayList<>();
    }
}
