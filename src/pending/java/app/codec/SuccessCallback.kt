/*
 * Called when an image that was pulled with it has loaded.
 */
package app.codec

fun interface SuccessCallback {
    fun call()
}
