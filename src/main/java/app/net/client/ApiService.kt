/*
 * A Retrofit interface for a general HTTP client in which every call takes its full address
 * through @Url and a per-request header map, and returns an undecoded Call<ResponseBody>. Callers
 * choose the encoding: GET with query parameters, a prebuilt raw body, URL-encoded form fields,
 * multipart parts, or a streamed download.
 */
package app.net.client

import java.util.HashMap
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

// Map<String, Any> without wildcards (Map<String, ?>), which Retrofit refuses in @QueryMap/@FieldMap
@JvmSuppressWildcards
interface ApiService {

    /**
     * Each entry of params becomes a query parameter, and its value is written with toString.
     */
    @GET
    fun getWithParams(@Url url: String,
                      @HeaderMap headers: Map<String, String>,
                      @QueryMap params: HashMap<String, Any>
    ): Call<ResponseBody>


    /**
     * The body is sent as given, and its content type comes from the RequestBody itself.
     */
    @POST
    fun postRaw(@Url url: String,
                @HeaderMap headers: Map<String, String>,
                @Body aesBody: RequestBody): Call<ResponseBody>


    @FormUrlEncoded
    @POST
    fun postForm(@Url url: String,
             @HeaderMap headers: Map<String, String>,
             @FieldMap params: Map<String, Any>
    ): Call<ResponseBody>

    @Multipart
    @POST
    fun uploadParts(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Part parts: List<MultipartBody.Part>?
    ): Call<ResponseBody>



    @GET
    @Streaming
    fun downloadFile(@Url url: String,
                     @HeaderMap headers: Map<String, String>,
                     @QueryMap params: Map<String, Any>): Call<ResponseBody>
}
