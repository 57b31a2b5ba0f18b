/*
 * Stand-in for a class that R8 made (outlined code, or the default methods of an interface) and put into
 * this package, which the code calls under this name; no artifact holds it: A() takes a value
 * whose use R8 left out (nothing is left to do with it), f() makes a bundle of one string, w() a
 * map of two entries.
 */
package androidx.recyclerview.widget

import android.os.Bundle

object a_2 {
    @JvmStatic
    fun A(value: Any?) {
    }

    @JvmStatic
    fun f(key: String, value: String?): Bundle = Bundle().apply { putString(key, value) }

    @JvmStatic
    fun w(key1: String, value1: Any?, key2: String, value2: Any?): HashMap<String, Any?> =
        hashMapOf(key1 to value1, key2 to value2)
}
