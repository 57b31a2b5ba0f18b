/*
 * Receives the player SDK's licence and network-time results at app start and logs a failure.
 */
package com.fenlevel.home

import android.util.Log
import com.tencent.rtmp.TXLiveBaseListener

class LiveListener : TXLiveBaseListener() {
    override fun onLicenceLoaded(result: Int, reason: String?) {
        if (result != 0) Log.w("LiveListener", "licence not loaded: $result $reason")
    }

    override fun onUpdateNetworkTime(errCode: Int, errMsg: String?) {
        if (errCode != 0) Log.w("LiveListener", "network time not updated: $errCode $errMsg")
    }
}
