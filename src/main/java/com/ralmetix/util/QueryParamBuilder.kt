/*
 * Builds URL query pairs and applies path trims from one shared params list: a adds encoded
 * strings, while applyPathTransforms reads the entries as TrimSegment.
 */
package com.ralmetix.util

import android.graphics.Path
import com.facebook.y_2
import java.net.URLEncoder
import java.util.Locale
import pathtrim.PathTrimUtils
import shapes.TrimSegment

class QueryParamBuilder : y_2 {
    @JvmField
    var params: ArrayList<Any?>?

    constructor() {
        params = ArrayList()
    }

    // Leaves the list unset
    constructor(variant: Int) {
        params = null
    }

    override fun a(key: String, value: String) {
        // For example, key "q" with value "a b" becomes "q=a+b".
        val sb: String =
            String.format(Locale.US, "%s=%s", key, URLEncoder.encode(value, "UTF-8"))
        params!!.add(sb)
    }

    fun applyPathTransforms(p: Path?) {
        val params = this.params!!
        // Walks the list from last to first and skips null or hidden segments. Start and end are
        // divided by 100 and offset by 360, so a start of 25 becomes 0.25.
        for (i in params.indices.reversed()) {
            val param = params[i] as TrimSegment?
            val apiExceptionMapper = PathTrimUtils.shared
            if (param != null && !param.hidden) {
                PathTrimUtils.applyTrimPath(p, param.start.value() / 100.0f, param.end.value() / 100.0f,
                    param.offset.value() / 360.0f)
            }
        }
    }
}
