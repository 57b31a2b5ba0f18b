package app.store

import fenlevel.callback.WeakCallbackAdapter

/** A store row whose series are reported, when tapped, to the page's callback. */
interface SeriesRowHolder {
    val callback: WeakCallbackAdapter
}
