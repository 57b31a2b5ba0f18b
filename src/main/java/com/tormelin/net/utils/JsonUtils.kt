package com.tormelin.net.utils

import com.google.gson.Gson

/**
 * Writes parsed response data as JSON for the network layer's debug log.
 */
object JsonUtils {
    @JvmField
    val gson: Gson = Gson()

    val serializer: Gson
        get() = gson
}
