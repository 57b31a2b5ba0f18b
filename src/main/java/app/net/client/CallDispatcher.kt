package app.net.client

import app.net.result.CallHandler
import net.melsatia.CallListener
import com.tormelin.extend.ResponseHandler
import retrofit2.Call

/**
 * Both hooks wrap the call in a CallWrapper, so callHelper gets the same wrapped form at start
 * and end.
 */
class CallDispatcher(val callHelper:CallHandler, val listener: ResponseHandler?, val kind:Int
): CallListener {
    override fun onStart(call: Call<*>){
        var wrapCall = CallWrapper(call)
        callHelper.onCallAdded( wrapCall)

    }

    override fun onEnd(call: Call<*>) {
        var wrapCall =  CallWrapper(call)
        callHelper.onCallRemoved(wrapCall)
    }

}
