package com.fenlevel.video.holder

/** Told when an animation of a holder's view has ended. */
interface HolderAnimationListener {
    fun onAnimationEnd()
}
