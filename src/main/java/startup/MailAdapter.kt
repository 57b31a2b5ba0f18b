package startup

/**
 * An input lock: while locked, the page that holds it takes no key or touch events; release lets
 * them through again.
 */
class MailAdapter {
    @JvmField
    var locked: Boolean = false

    fun release() {
        locked = false
    }
}
