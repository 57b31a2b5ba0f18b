/*
 * Stand-in for a renamed (R8) internal of coil that the code calls under this name (no artifact holds
 * it; the served coil 2.7.0 has only the public names): the listener
 * of a request: u() on success, B() on error.
 */
package coil.request

interface f {
    fun u(result: l_2)

    fun B(result: d_2)
}
