/*
 * Stand-in for a renamed (R8) internal of coil that the code calls under this name (no artifact holds
 * it; the served coil 2.7.0 has only the public names): the
 * connectivity callback that a network observer (a) registers; the observer reads the state
 * itself (e_2.d()), so the callback only holds it.
 */
package coil.network

import android.net.ConnectivityManager

class f(@JvmField val a: e_2) : ConnectivityManager.NetworkCallback()
