package com.fenlevel.account

import adchain.AdChainCallback
import advertise.AdCallback
import advertise.AdError2
import advertise.AdInfo
import advertise.AdUnit
import android.content.Context
import java.lang.ref.WeakReference

/**
 * Listens to the load of entry index of an ad chain: the loaded ad ends the chain at holder, a
 * failure has the controller try the next entry (or end the chain).
 */
class AdChainLoadListener(
    private val controller: AdFlowController,
    private val holder: AdChainCallback,
    private val contextRef: WeakReference<Context?>,
    private val advertise: List<*>,
    private val index: Int
) : AdCallback {
    override fun onReady(ad: AdUnit?) {
        holder.onReady(ad)
    }

    override fun onFailed(error: AdError2?) {
        controller.handleAdFailure(error, contextRef.get(), advertise, index, holder)
    }

    override fun onClicked(data: AdInfo?) {}
}
