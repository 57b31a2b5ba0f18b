/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK that the code calls under this name (no
 * artifact holds it; the served facebook-core 17.0.0 has only the public names): the
 * integrity check of app events: whether it is on (b) and whether it samples (c).
 */
package com.facebook.appevents.integrity

object b {
    @JvmField
    var b = false
    @JvmField
    var c = false
}
