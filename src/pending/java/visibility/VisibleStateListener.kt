package visibility

/**
 * Told when a sliding view (a banner) becomes active or inactive on screen.
 */
interface VisibleStateListener {
    fun onSlideChanged(isActive: Boolean)
}
