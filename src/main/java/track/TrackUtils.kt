/*
 * Tracking helpers: events go to the registered Sensors reporter (none is sent while it is unset),
 * and caught errors are logged with the code of the place that caught them.
 */
package track

import android.util.Log
import com.tormelin.component.router.CDRouter
import com.alibaba.fastjson.JSONObject

object TrackUtils {
    @JvmStatic
    fun reportEvent(eventName: String, eventParams: JSONObject) {
        CDRouter.sensorsDataService?.reportEvent(eventName, org.json.JSONObject(eventParams.toJSONString()))
    }

    @JvmStatic
    fun logError(code: Int, error: Throwable?) {
        Log.e("TrackUtils", "error $code: ${error?.message}", error)
    }
}
