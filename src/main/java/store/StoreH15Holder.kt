package store

import fenlevel.callback.WeakCallbackAdapter

/** A store H15 row; taps on its series go to the page's callback. */
interface StoreH15Holder {
    val callback: WeakCallbackAdapter
}
