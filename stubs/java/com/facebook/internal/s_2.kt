/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK that the code calls under this name (no
 * artifact holds it; the served facebook-core 17.0.0 has only the public names): the callback
 * of a feature check: c() with whether the feature is on.
 */
package com.facebook.internal

interface s_2 {
    fun c(enabled: Boolean)
}
