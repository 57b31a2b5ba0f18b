package app.net.client

import app.net.result.CallHandler
import app.util3.AppHelper
import callback.CallListener
import com.tormelin.extend.ResponseHandler
import retrofit2.Call

/**
 * Both hooks wrap the call through AppHelper first, so callHelper gets the same wrapped form at
 * start and end.
 */
class CallDispatcher(val callHelper:CallHandler, val listener: ResponseHandler?, val kind:Int
): CallListener {
    override fun onStart(call: Call<*>){
        var wrapCall = AppHelper.wrapCall(call)
        callHelper.handleStart( wrapCall)

    }

    override fun onEnd(call: Call<*>) {
        var wrapCall =  AppHelper.wrapCall(call)
        callHelper.handleEnd(wrapCall)
    }

}
