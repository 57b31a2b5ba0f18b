package widget

/** How long a widget waits before it gives up, in milliseconds (-1: it never does). */
interface WidgetConfig {
    fun getTimeoutMillis(): Long
}
