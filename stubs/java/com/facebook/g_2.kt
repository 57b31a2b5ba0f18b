/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK that the code calls under this name (no
 * artifact holds it; the served facebook-core 17.0.0 has only the public names): a logger whose
 * a() is posted to run later (g_2 case 8). Nothing in the app makes one, so a() does nothing.
 */
package com.facebook

class g_2 {
    fun a() {}
}
