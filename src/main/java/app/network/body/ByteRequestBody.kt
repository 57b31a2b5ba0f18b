/*
 * Wraps raw bytes unchanged as a form-urlencoded OkHttp body; the caller must supply
 * already-encoded bytes.
 */
package app.network.body

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ByteRequestBody(val byteArray: ByteArray) : RequestBodyProvider {
    override fun createBody(): RequestBody {
        return byteArray.toRequestBody("application/x-www-form-urlencoded".toMediaTypeOrNull());
    }
}
