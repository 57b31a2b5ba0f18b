/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK that the code calls under this name (no
 * artifact holds it; the served facebook-core 17.0.0 has only the public names): the argument
 * checks: j() refuses a null argument, handed on to the served Validate.
 */
package com.facebook.internal

object k_2 {
    @JvmStatic
    fun j(arg: Any?, name: String) = Validate.notNull(arg, name)
}
