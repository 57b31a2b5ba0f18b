package analytics

/** Something on screen that reports its exposure when it is shown. */
interface Exposable {
    fun onExposed()

    /** Reports the exposure now. */
    fun expose() {
        onExposed()
    }
}
