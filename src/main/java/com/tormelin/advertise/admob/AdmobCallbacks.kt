/*
 * Callbacks that ApplicationInit hands out, chosen by kind. Kind 23 is the factory of the
 * JSONObject pool that event reporting borrows from: it makes empty objects and empties each one
 * that comes back. Kinds 22, 24, 26 and 28 (the string translator, AdConfig's and ScaleConfig's
 * callbacks and the ad manager's init listener) wait for the types that take them.
 */
package com.tormelin.advertise.admob

import app.codec.PoolFactory
import com.alibaba.fastjson.JSONObject

class AdmobCallbacks(private val kind: Int) : PoolFactory {

    override fun create(): Any = JSONObject()

    override fun release(obj: Any?) {
        (obj as JSONObject).clear()
    }
}
