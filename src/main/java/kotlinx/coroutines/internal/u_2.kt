/*
 * The ndaction:result link of a pay page (PageLoadClient): its argument b is the pay result, which
 * the third-party pay screen that shows the page receives (DispatchRunnable 10).
 */
package kotlinx.coroutines.internal

import android.app.Activity
import app.action.UrlAction
import com.facebook.appevents.DispatchRunnable

class u_2 : UrlAction() {
    @JvmField
    var b: String? = null

    override fun execute(activity: Activity) {
        DispatchRunnable(10, b, activity).run()
    }
}
