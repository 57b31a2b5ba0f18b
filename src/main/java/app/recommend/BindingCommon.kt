package app.recommend

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding

/**
 * The view binding T of this activity's layout inflater, inflated on first use (T.inflate(inflater)).
 */
inline fun <reified T : ViewBinding> FragmentActivity.bindingCommon(): Lazy<T> = lazy {
    T::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as T
}
