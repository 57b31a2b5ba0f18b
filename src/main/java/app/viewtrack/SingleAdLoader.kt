/*
 * The ad loader that a tracked ad view belongs to.
 */
package app.viewtrack

interface SingleAdLoader {
    /** The tracked view's settled visibility (ViewVisibilityTracker's runnable, 800 ms after it last changed). */
    fun onVisibilityChanged(visible: Boolean)
}
