/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK that the code calls under this name (no
 * artifact holds it; the served facebook-core 17.0.0 has only the public names): the callback
 * of a login or share: onSuccess(), onCancel() and f() on an error.
 */
package com.facebook

interface m_2 {
    fun onSuccess(result: Any?)

    fun onCancel()

    fun f(error: FacebookException)
}
