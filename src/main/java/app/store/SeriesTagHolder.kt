package app.store

import android.content.Context
import android.view.View
import com.fenlevel.home.storetab.ContentHolder
import dispatch.DispatchingClickListener
import fenlevel.callback.WeakCallbackAdapter

/** A store row of one series shown with its tags (ButtonData.series): a tap opens it (DispatchingClickListener 8, through [callback]). */
class SeriesTagHolder(context: Context, val callback: WeakCallbackAdapter) : ContentHolder() {
    override fun bindView(item: View) {
        item.setOnClickListener(DispatchingClickListener(this, 8))
    }
}
