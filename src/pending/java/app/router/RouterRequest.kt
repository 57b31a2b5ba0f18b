/*
 * One request to the in-app router: the uri it was built from, the extras that the matched
 * target receives, an optional addition, the context that starts the target, the serial number
 * that logs name it by, and the type of target it resolved to (-1 while it has several).
 */
package app.router

import android.content.Context
import android.net.Uri
import android.os.Bundle

class RouterRequest(var uri: Uri) {
    var extra: Any? = Bundle()
    var addition: Any? = null
    lateinit var context: Context
    var serialNumber: String = (++serial).toString()
    var routerType = 0

    companion object {
        private var serial = 0

        fun build(url: String): RouterRequest = RouterRequest(Uri.parse(url))
    }
}
