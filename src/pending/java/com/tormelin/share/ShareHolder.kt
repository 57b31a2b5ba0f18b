/*
 * The one ChangduShareApi that the web screens share.
 */
package com.tormelin.share

object ShareHolder {
    @JvmField
    var shareApi: ChangduShareApi? = null
}
