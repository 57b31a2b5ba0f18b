package handlers

import com.tormelin.extend.data.DataResolver

/** The app's ad-address handler: what rewrites the address of an ad and of its click. */
object HandlerRegistry {
    @JvmField
    var handler: DataResolver? = null
}
