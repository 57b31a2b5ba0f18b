/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK that the code calls under this name (no
 * artifact holds it; the served facebook-core 17.0.0 has only the public names): the app's
 * gatekeepers: b() reads one by name for an app id, with a default, handed on to the served
 * FetchedAppGateKeepersManager.
 */
package com.facebook.internal

object z_2 {
    @JvmStatic
    fun b(name: String, applicationId: String, default: Boolean): Boolean =
        FetchedAppGateKeepersManager.getGateKeeperForKey(name, applicationId, default)
}
