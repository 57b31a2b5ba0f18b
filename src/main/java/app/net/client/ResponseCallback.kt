/*
 * Forwards network results to an optional ResponseHandler, and each method does nothing when that
 * handler is null. A raw response is wrapped by AbstractDecoder.wrapResponse before it is handed
 * on. A download's saved path becomes onSuccess, or becomes onError with code -108 when it is
 * empty. A failure's Throwable is passed through unchanged.
 */
package app.net.client

import android.text.TextUtils
import app.codec.AbstractDecoder
import net.melsatia.FailureCallback
import net.melsatia.FailureListener
import com.tormelin.extend.ResponseHandler
import com.tormelin.net.app.ConfigKeys
import com.tormelin.net.app.ConfigRegistry
import com.tormelin.extend.NetSupport.Logger
import retrofit2.Response

class ResponseCallback(val listener: ResponseHandler?, val isHttps:Int): FailureCallback, FailureListener {
    override fun onResponse(response: Response<*>){
        listener?.onResponse( AbstractDecoder.wrapResponse(response))
    }

    fun handleResult(filePath: String?){
        // The local copy lets the compiler treat listener as non-null in the rest of the method.
        val listener = listener ?: return
        if (!TextUtils.isEmpty(filePath)){
            // If reading the DEBUG setting throws, the value becomes null and logging is skipped;
            // the cast to Boolean? sits outside the try.
            val debug = (try {
                ConfigRegistry.getConfiguration(ConfigKeys.DEBUG)
            } catch (e: Exception) {
                null
            }) as Boolean?
            if (debug ?: false) {
                Logger.debug(">>>>>>>>>>>>>result>>>>>>>>>onSuccess===${listener.requestTag ?: listener.url}   result:$filePath")
            }
            // TextUtils.isEmpty returns true for null, so in this branch filePath is neither null
            // nor empty.
            listener.onSuccess( filePath!!)
        }else{
            val debug = (try {
                ConfigRegistry.getConfiguration(ConfigKeys.DEBUG)
            } catch (e: Exception) {
                null
            }) as Boolean?
            if (debug ?: false) {
                Logger.debug(">>>>>>>>>>>>>result>>>>>>>>>onFailure===${listener.requestTag ?: listener.url}    result:filePath is null")
            }
            // Both a null and an empty path end here, as error -108 with a null second argument.
            listener.onError( -108,null)
        }
    }

    override fun onFailure(reason: Throwable) {
        listener?.onFailure(reason)
    }

}
