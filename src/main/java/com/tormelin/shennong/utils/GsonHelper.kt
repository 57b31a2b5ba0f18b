/*
 * Wraps one lazily built Gson so that serialization failures give an empty string or null instead
 * of throwing.
 */
package com.tormelin.shennong.utils

import com.google.gson.Gson

object GsonHelper{

    val gson: Gson by lazy {
        Gson()
    }

    fun toJson(obj: Any): String {
        return try {
            gson.toJson(obj)
        }catch (e: Exception){
            ""
        }
    }

    /**
     * Any parsing exception returns null, the same result as a null input.
     */
    fun <T> fromJson(json: String?,clazz: Class<T>): T?{
        return try {
            gson.fromJson(json,clazz)
        }catch (e: Exception){
            null
        }
    }

}
