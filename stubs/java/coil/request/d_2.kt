/*
 * Stand-in for a renamed (R8) internal of coil that the code calls under this name (no artifact holds
 * it; the served coil 2.7.0 has only the public names): the error
 * result of a request: its drawable (a), request (b) and cause (c).
 */
package coil.request

import android.graphics.drawable.Drawable

class d_2(@JvmField val a: Drawable?, @JvmField val b: g_2, @JvmField val c: Throwable) : h()
