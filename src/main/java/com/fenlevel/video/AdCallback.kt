package com.fenlevel.video

/** Told once the player's ad action is over, whether its ad was closed or the flow failed. */
fun interface AdCallback {
    fun onAdFinished()
}
