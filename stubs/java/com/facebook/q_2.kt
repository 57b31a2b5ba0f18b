/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK that the code calls under this name (no
 * artifact holds it; the served facebook-core 17.0.0 has only the public names): a task
 * that the SDK runs and waits for; call() gives its result.
 */
package com.facebook

interface q_2 {
    fun call(): Any?
}
