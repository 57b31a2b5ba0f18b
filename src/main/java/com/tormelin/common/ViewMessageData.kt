/*
 * A view that MainHandler shows as a toast, with the toast's gravity.
 */
package com.tormelin.common

import android.view.View

class ViewMessageData {
    @JvmField
    var view: View? = null

    @JvmField
    var offset: Int = 0
}
