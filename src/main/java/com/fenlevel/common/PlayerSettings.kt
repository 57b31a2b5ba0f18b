package com.fenlevel.common

/**
 * Tuning of the full-screen player's gestures.
 */
object PlayerSettings {
    /** A swipe across the whole seek area moves this share of the episode (0.2: a fifth). */
    val seekRatio: Lazy<Any> = lazy { 0.2f }
}
