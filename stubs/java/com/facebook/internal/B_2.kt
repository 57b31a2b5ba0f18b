/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK that the code names (no artifact holds
 * it): the holder of the flag h that lets the app-settings fetch run once the SDK is initialised.
 */
package com.facebook.internal

class B_2 {
    @JvmField
    var h: Boolean = false
}
