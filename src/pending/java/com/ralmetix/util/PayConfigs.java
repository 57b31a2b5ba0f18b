/*
 * The payment server's configuration of one app: its groups of pay channels (each group a
 * ChannelGroup).
 */
package com.ralmetix.util;

import java.util.ArrayList;
import java.util.List;

public class PayConfigs {
    public List<Object> groups = new ArrayList<>();

    /** One way to pay: the ids that an order names it by. */
    public static class Channel {
        public int PayId;
        public int PayType;
    }
}
