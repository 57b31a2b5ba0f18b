/*
 * Runs one HTTP request. It maps a RequestMethod to an ApiService call, reports start and end to
 * the call listener, and then either executes synchronously or enqueues. A synchronous run returns
 * a SynResponseData for success, HTTP error or no response alike, and also fires the matching
 * listener. An asynchronous run passes callbacks to MultiPurposeListener and returns null. Null
 * url, params and headers are replaced with an empty string or map before use.
 */
package app.net.client

import android.util.Log

import app.callback.MultiPurposeListener

import com.tormelin.net.ResultCode
import com.tormelin.net.app.ConfigKeys
import com.tormelin.net.app.ConfigRegistry
import com.tormelin.net.retrofit.RequestMethod
import com.tormelin.net.utils.ConnectException

import app.net.result.SynResponseData
import app.network.body.RequestBodyProvider
import com.tormelin.extend.ErrorReporter
import net.melsatia.CallListener
import net.melsatia.FailureCallback
import net.melsatia.FailureListener

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import retrofit2.Callback
import retrofit2.Response

/**
 * HTTP 请求执行者：根据 RequestMethod 分派到对应 ApiService 方法，执行同步/异步调用。
 */
internal class HttpRequestExecutor(
    private val headers: HashMap<String, Any>?,
    private val params: HashMap<String, String>?,
    private val url: String?,
    private val callListener: CallListener?,
    private val responseListener: FailureListener?,
    private val responseCallback: ResponseCallback?,
    private val failureCallback: FailureCallback?,
    private val reporter: ErrorReporter?,
    private val syncMode: Boolean?,
    private val bodyCreator: RequestBodyProvider?,
    private val tag: String?
) {

    fun execute(method: RequestMethod): SynResponseData? {
        val restService = ApiServiceHolder.restService
        // Dispatch uses the enum ordinal: 0 GET, 1 form POST, 2 raw-body POST, 3 multipart upload.
        // Reordering RequestMethod constants therefore changes the endpoint, and any other ordinal
        // yields no call.
        val call = when (method.ordinal) {
            0 -> {
                restService.getWithParams(url ?: "", params ?: HashMap(), headers ?: HashMap())
            }
            1 -> {
                restService.postForm(url ?: "", params ?: HashMap(), headers ?: HashMap())
            }
            2 -> {
                // Without a body provider, an empty JSON body is sent, and params still go to the
                // service call.
                val body = bodyCreator?.createBody() ?: "".toRequestBody(
                    "application/json;charset=UTF-8".toMediaTypeOrNull()
                )
                restService.postRaw(url ?: "", params ?: HashMap(), body)
            }
            3 -> {
                val body = bodyCreator?.createBody()
                // A null or non-multipart body throws here, before onStart fires, so the listeners
                // see nothing.
                if (body is MultipartBody) {
                    restService.uploadParts(url ?: "", params ?: HashMap(), body.parts)
                } else {
                    throw RuntimeException("invalid param is mBodyCreator，it should be MultipartBody:$bodyCreator")
                }
            }
            else -> null
        }

        // onStart fires only when a call exists, so ordinals beyond 3 skip start notification.
        callListener?.let { call?.let { c -> it.onStart(c) } }

        // A null syncMode counts as asynchronous.
        return if (syncMode == true) {
            val responseData: SynResponseData?
            var response: Response<ResponseBody>? = null
            var exception: Exception? = null
            // Exceptions from execute are kept rather than rethrown and are only logged in debug
            // mode. The method always returns a result.
            try {
                response = call?.execute()
            } catch (e: Exception) {
                exception = e
                val debug: Boolean? = try {
                    ConfigRegistry[ConfigKeys.DEBUG]
                } catch (configError: Exception) {
                    null
                }
                if (debug == true) {
                    Log.e("CD_Novel", e.message, e)
                }
            }
            if (response != null) {
                response.headers()["REQUEST_TIME"]?.toLong()
                // A 2xx response is reported with code OK_0, the body and the raw okhttp response.
                // responseListener gets the Retrofit response before onEnd.
                if (response.isSuccessful) {
                    responseData = SynResponseData(ResultCode.OK_0.code, response.body(), null, response.raw())
                    responseListener?.onResponse(response)
                    call?.let { callListener?.onEnd(it) }
                } else {
                    // The error text is the HTTP message followed directly by the error body. "Not
                    // Found" with body {"e":1} becomes Not Found{"e":1}. A failed body read only
                    // drops the body part.
                    val errorMsgBuilder = StringBuilder()
                    errorMsgBuilder.append(response.message())
                    try {
                        errorMsgBuilder.append(response.errorBody()?.string() ?: "")
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    exception = ConnectException(response.code(), errorMsgBuilder.toString(), url)
                    responseData = SynResponseData(response.code(), response.body(), exception, response.raw())
                    failureCallback?.onFailure(exception)
                    call?.let { callListener?.onEnd(it) }
                }
            } else {
                // With no response, whether execute threw or no call existed, the code is UNKNOWN
                // and no raw response is set. The result keeps the original exception, while
                // failureCallback gets a new ConnectException carrying its message.
                responseData = SynResponseData(ResultCode.UNKNOWN.code, null, exception)
                val errorCode = ResultCode.UNKNOWN.code
                val e = ConnectException(errorCode, exception?.message, url)
                failureCallback?.onFailure(e)
                call?.let { callListener?.onEnd(it) }
            }
            responseData
        } else {
            if (call != null) {
                // The unchecked cast relies on MultiPurposeListener implementing
                // Callback<ResponseBody>. Completion and failure reporting then happen inside that
                // listener.
                call.enqueue(
                    MultiPurposeListener(
                        6, callListener, responseListener, failureCallback
                    ) as Callback<ResponseBody>
                )
            } else {
                // With no call to enqueue, the failure is reported at once with an empty message,
                // and null is returned like every async path.
                val errorCode = ConnectException(ResultCode.UNKNOWN.code, "", url)
                failureCallback?.onFailure(errorCode)
            }
            null
        }
    }
}
