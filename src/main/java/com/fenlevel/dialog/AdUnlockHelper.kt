package com.fenlevel.dialog

/**
 * The running ad-unlock progress: it waits (pause) while the unlock ad or its extra offer covers
 * the player, and goes on (resume) when they are gone.
 */
interface AdUnlockHelper {
    fun pause()

    fun resume()
}
