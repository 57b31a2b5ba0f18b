/*
 * Turns a JSON object from a page into plain maps, lists and values.
 */
package com.tormelin.component.webviewcache.util

import org.json.JSONArray
import org.json.JSONObject

object JsonMapConverter {
    @JvmStatic
    fun convert(json: JSONObject): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        for (key in json.keys()) map[key] = value(json.opt(key))
        return map
    }

    private fun value(v: Any?): Any? = when (v) {
        is JSONObject -> convert(v)
        is JSONArray -> (0 until v.length()).map { value(v.opt(it)) }
        JSONObject.NULL -> null
        else -> v
    }
}
