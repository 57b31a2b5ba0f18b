/*
 * Stand-in for a renamed (R8) internal of coil that the code calls under this name (no artifact holds
 * it; the served coil 2.7.0 has only the public names): a callback
 * type of requests that the code implements (app.router.TaskDispatcher, with empty bodies); nothing
 * of it is called.
 */
package coil.request

interface c_2 {
    fun onPageSelected(position: Int)

    fun onDismiss()
}
