package app.store

import android.content.Context
import android.view.View
import com.fenlevel.home.storetab.ContentHolder
import dispatch.DispatchingClickListener
import fenlevel.callback.WeakCallbackAdapter

/** A store row of the inner video lists of a shelf (ButtonData.info): a tap opens them, the selected list first, in the list page (DispatchingClickListener 6, through [callback]). */
class InnerVideoHolder(context: Context, val callback: WeakCallbackAdapter) : ContentHolder() {
    override fun bindView(item: View) {
        item.setOnClickListener(DispatchingClickListener(this, 6))
    }
}
