package holder

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

/**
 * Holds a view and the owner it works for; its observers follow [getLifecycleOwner], by default
 * the lifecycle owner of the view's tree (its activity when the tree has none).
 */
open class ViewLifecycleHolder(
    @JvmField val view: View,
    @JvmField val owner: Any?,
    @JvmField val observeLifecycle: Boolean,
) {
    open fun getLifecycleOwner(): LifecycleOwner =
        view.findViewTreeLifecycleOwner() ?: view.context as LifecycleOwner
}
