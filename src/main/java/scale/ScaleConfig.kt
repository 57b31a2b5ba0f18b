package scale

import android.content.Context

/**
 * The UI and font scale that fit the screen's shorter side to the design width (1 when none is
 * given), the base context they were worked out for, and the callback told of scale changes.
 */
object ScaleConfig {
    @JvmField
    var context: Context? = null

    @JvmField
    var scale: Float = 1.0f

    @JvmField
    var fontScale: Float = 1.0f

    @JvmField
    var callback: Any? = null
}
