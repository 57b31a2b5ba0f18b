/*
 * Stand-in for a renamed (R8) internal of coil that the code calls under this name (no artifact holds
 * it; the served coil 2.7.0 has only the public names): the singleton
 * holder, handed on to coil's Coil: a() is the app's image loader, as the loader stand-in i.
 */
package coil

import android.content.Context

object a_2 {
    @JvmStatic
    fun a(context: Context): i = i(Coil.imageLoader(context))
}
