package app.store

import android.content.Context
import com.fenlevel.home.storetab.ContentHolder
import dispatch.DispatchingClickListener
import fenlevel.callback.WeakCallbackAdapter

/**
 * A store row of series: each series view carries its Series as its tag, and a tap opens it
 * (DispatchingClickListener 11, through [callback]); the row hands out that listener.
 */
class SeriesRowHolder(context: Context, val callback: WeakCallbackAdapter) : ContentHolder() {
    val seriesClickListener = DispatchingClickListener(this, 11)
}
