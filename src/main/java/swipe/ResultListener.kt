package swipe

/**
 * Told by the swipe-refresh layout that the user pulled it: the listener runs its refresh action
 * (a web page's refresh reloads the page).
 */
interface ResultListener {
    fun runAction()
}
