package app.store

import android.content.Context
import android.view.View
import com.fenlevel.home.storetab.ContentHolder
import dispatch.DispatchingClickListener
import fenlevel.callback.WeakCallbackAdapter

/** A store row of one series of a shelf (ButtonData.series): a tap opens it (DispatchingClickListener 7, through [callback]). */
class SeriesHolder(context: Context, val callback: WeakCallbackAdapter) : ContentHolder() {
    override fun bindView(item: View) {
        item.setOnClickListener(DispatchingClickListener(this, 7))
    }
}
