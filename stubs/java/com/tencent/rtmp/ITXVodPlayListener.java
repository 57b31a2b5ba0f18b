/*
 * Stand-in for the Tencent LiteAV player SDK (not served by any registry here): the listener that
 * TXVodPlayer reports its play events and network status to.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
