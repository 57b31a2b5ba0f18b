/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK that the code calls under this name (no
 * artifact holds it; the served facebook-core 17.0.0 has only the public names): a posted step,
 * run by g() on the main thread (g_2 case 10). Nothing in the app makes one, so g() does nothing.
 */
package com.facebook.internal

class r_2 {
    companion object {
        @JvmStatic
        fun g(step: r_2) {}
    }
}
