package holder

import android.view.View
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

/**
 * Holds a view and the owner it works for; its observers follow [getLifecycleOwner], by default
 * the lifecycle owner of the view's tree (its activity when the tree has none). With observeLifecycle,
 * [listener] hears the owner's lifecycle until it is replaced or the holder is destroyed.
 */
open class ViewLifecycleHolder(
    @JvmField val view: View,
    @JvmField val owner: Any?,
    @JvmField val observeLifecycle: Boolean,
) {
    open fun getLifecycleOwner(): LifecycleOwner =
        view.findViewTreeLifecycleOwner() ?: view.context as LifecycleOwner

    var listener: LifecycleEventObserver? = null
        set(value) {
            field?.let { getLifecycleOwner().lifecycle.removeObserver(it) }
            field = value
            if (observeLifecycle && value != null) getLifecycleOwner().lifecycle.addObserver(value)
        }

    open fun destroy() {
        listener = null
    }
}
