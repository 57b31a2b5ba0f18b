/*
 * Builds a static map from channel id to PayChannel the first time the class is used.
 */
package app.pay;

import android.os.Bundle;
import android.util.SparseArray;

import java.util.ServiceLoader;

public abstract class PayChannelRegistry {

    public static final SparseArray channels = new SparseArray();

    static {
        // ServiceLoader finds each registered PayChannel implementation. SparseArray.put means a
        // later channel with a duplicate id replaces an earlier one.
        ServiceLoader serviceLoader = ServiceLoader.load(PayChannel.class);
        for (Object o : serviceLoader) {
            PayChannel channel = (PayChannel) o;
            if (channel != null) {
                channels.put(channel.getChannelId(), channel);
            }
        }
    }

    public static void dispatchOnPrepare(Bundle params) {
        int size = channels.size();
        for (int i = 0; i < size; ++i) {
            PayChannel channel = (PayChannel) channels.valueAt(i);
            if (channel != null) {
                // Exceptions from one channel's onPrepare are swallowed, so the remaining channels
                // are still prepared.
                try {
                    channel.onPrepare(params);
                } catch (Exception ignore) {
                }
            }
        }
    }
}
