package viewinterceptor

import android.util.TypedValue
import android.widget.TextView
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor
import scale.ScaleConfig

/**
 * Inflation steps of the app, chosen by kind. Kind 0 fits inflated text to the screen: a text
 * view's size is multiplied by ScaleConfig.fontScale (1 unless a design width is given).
 */
class ViewInterceptor(private val kind: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val result = chain.proceed(chain.request())
        val view = result.view
        if (kind == 0 && view is TextView && ScaleConfig.fontScale != 1.0f) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.textSize * ScaleConfig.fontScale)
        }
        return result
    }
}
