package com.fenlevel.push

import app.callback.MultiPurposeListener
import org.json.JSONObject

/**
 * Reads one value of a push's parameters when first asked: [kind] 0 the push id, 1 the push type,
 * from the parsed parameters that the listener keeps in tertiary; "" when absent.
 */
class PushValueLoader(private val owner: MultiPurposeListener, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val params = (owner.tertiary as Lazy<*>?)?.value as JSONObject? ?: return ""
        return when (kind) {
            0 -> params.optString("pushId")
            else -> params.optString("pushType")
        }
    }
}
