/*
 * Stand-in for the Tencent LiteAV player SDK (not served by any registry here): the SDK's entry
 * point. No licence server can be reached here: every licence is refused (reported not loaded), and
 * the network time is this machine's, both on the main looper.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TXLiveBase {
    private static final TXLiveBase INSTANCE = new TXLiveBase();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static TXLiveBaseListener listener;

    private TXLiveBase() {
    }

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    public static void setListener(TXLiveBaseListener l) {
        listener = l;
    }

    public void setLicence(Context context, String url, String key) {
        MAIN.post(() -> {
            if (listener != null) {
                listener.onLicenceLoaded(-1, "no licence server");
            }
        });
    }

    public static int updateNetworkTime() {
        MAIN.post(() -> {
            if (listener != null) {
                listener.onUpdateNetworkTime(0, "");
            }
        });
        return 0;
    }
}
