/*
 * Builds a multipart form from a map and picks each part's form by the value's runtime type: files
 * stream through a progress wrapper, byte arrays go as images, and anything else goes as text.
 */
package app.network.body

import app.net.client.ProgressRequestBody
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class MultipartFormBody(val fields: HashMap<String, Any>?) : RequestBodyProvider {
    override fun createBody(): RequestBody {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        fields?.forEach {
            val key = it.key
            val value = it.value
            when (value) {
                is File -> {
                    val fileBody = value.asRequestBody()
                    builder.addFormDataPart(
                        key, "", ProgressRequestBody(fileBody)
                    )
                }

                is ByteArray -> {
                    val fileBody = value.toRequestBody("image/*".toMediaTypeOrNull())
                    builder.addFormDataPart(key, "", fileBody)
                }

                else -> {
                    // Any other value is sent as its toString text, so 42 becomes "42".
                    builder.addFormDataPart(key, value.toString())
                }
            }
        }

        // With null or empty fields no part is added, and OkHttp's build then throws, because a
        // multipart body needs at least one part.
        return builder.build()
    }
}
