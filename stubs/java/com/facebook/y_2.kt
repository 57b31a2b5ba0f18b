/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK that the code calls under this name (no
 * artifact holds it; the served facebook-core 17.0.0 has only the public names): the writer
 * of a request's key-value parameters.
 */
package com.facebook

interface y_2 {
    fun a(key: String, value: String)
}
