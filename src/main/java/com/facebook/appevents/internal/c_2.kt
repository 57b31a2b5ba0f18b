package com.facebook.appevents.internal

/**
 * The app-events session of the activity lifecycle: f is the current session, restored once from
 * the preferences (RunnableTask kind 23) while none is held.
 */
object c_2 {
    @JvmField
    var f: l_2? = null
}
