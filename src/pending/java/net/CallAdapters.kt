package net

import okhttp3.Request
import retrofit2.Call

/**
 * Gives the request behind a Retrofit call, for listeners that are told of requests.
 */
object CallAdapters {
    @JvmStatic
    fun toRequestCall(call: Call<*>): Request = call.request()
}
