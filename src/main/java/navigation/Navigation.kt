package navigation

/**
 * The activities that navigation opens by role: the guide shown before the main screen.
 */
object Navigation {
    @JvmField
    var guideActivity: Class<*>? = null
}
