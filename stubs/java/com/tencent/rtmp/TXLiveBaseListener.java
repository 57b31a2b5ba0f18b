/*
 * Stand-in for the Tencent LiteAV player SDK (not served by any registry here): what TXLiveBase
 * tells the app about its licence and network time.
 */
package com.tencent.rtmp;

public abstract class TXLiveBaseListener {
    public void onLicenceLoaded(int result, String reason) {
    }

    public void onUpdateNetworkTime(int errCode, String errMsg) {
    }
}
