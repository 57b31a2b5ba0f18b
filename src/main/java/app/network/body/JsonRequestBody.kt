/*
 * Sends the string as a JSON body, which OkHttp encodes with the UTF-8 charset named in the media
 * type.
 */
package app.network.body

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class JsonRequestBody(val json: String) : RequestBodyProvider {
    override fun createBody(): RequestBody {
        return json.toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
    }
}
