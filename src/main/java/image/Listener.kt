package image

/** Told that an image it asked for has loaded. */
fun interface Listener {
    fun onLoaded()
}
