package app.debug

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.cache2.CachePolicy2

/**
 * The debug screen's image view whose bitmap memory-cache policy can be swapped: its ads-scan
 * button applies a null policy. Applied with enabled false, the view keeps none.
 */
class CacheView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    var policy: CachePolicy2? = null

    fun applyPolicy(policy: CachePolicy2, enabled: Boolean) {
        this.policy = if (enabled) policy else null
    }
}
