/*
 * Told which recommended series was picked, and whether it is locked.
 */
package app.series

interface SeriesClickCallback {
    fun onSeriesSelected(s: String, isLocked: Boolean)
}
