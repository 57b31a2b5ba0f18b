package holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row that binds one item; [itemCount] is the size of the adapter it is bound by. */
abstract class BaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(data: Any)

    val itemCount: Int
        get() = bindingAdapter?.itemCount ?: 0
}
