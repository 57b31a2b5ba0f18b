/*
 * The install referrer that the Facebook app or Instagram hands over: the referrer, when it was
 * recorded and whether it came from a click-through.
 */
package com.tormelin.facebooksdk

import org.json.JSONObject

class MetaInstallReferrerDetail(
    @JvmField val installReferrer: String?,
    @JvmField val actualTimestamp: Long,
    @JvmField val isCT: Int,
) {
    fun toJsonStr(): String = JSONObject()
        .put("install_referrer", installReferrer)
        .put("actual_timestamp", actualTimestamp)
        .put("is_ct", isCT)
        .toString()
}
