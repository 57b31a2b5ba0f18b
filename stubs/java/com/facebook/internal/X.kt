/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK that the code calls under this name (no
 * artifact holds it; the served facebook-core 17.0.0 has only the public names): something
 * shown that can be cancelled (cancel()).
 */
package com.facebook.internal

interface X {
    fun cancel()
}
