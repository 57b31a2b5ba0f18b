import android.app.Activity
import android.view.View
import android.view.WindowInsets

/** The window-inset handling that the app's activities set up on their decor view. */
class NetSupport {
    /** Switches the app's own inset handling off (it is on unless set). */
    object ErrorReporter {
        @JvmField
        var insetsDisabled = false
    }

    /** Lets the decor view of [activity] apply the window insets it is given. */
    class InsetsListener(
        private val decorView: View,
        private val activity: Activity,
    ) : View.OnApplyWindowInsetsListener {
        override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets =
            decorView.onApplyWindowInsets(insets)
    }
}
