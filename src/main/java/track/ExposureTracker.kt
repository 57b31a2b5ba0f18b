package track

import android.view.View
import com.alibaba.fastjson.JSONObject

/**
 * Reports that a shop item was shown (and whether by a click) or came into view, with the item's
 * track data and the report info of the page that shows it.
 */
object ExposureTracker {
    @JvmStatic
    fun reportItemShow(view: View?, reportSource: Any?, reportInfo: Any?, trackData: String?, clicked: Boolean) {
        val params = JSONObject()
        params["source"] = reportSource?.toString()
        params["info"] = reportInfo?.toString()
        params["item"] = trackData
        params["clicked"] = clicked
        TrackUtils.reportEvent("ItemShow", params)
    }

    @JvmStatic
    fun reportItemView(view: View?, trackData: String?, reportInfo: Any?) {
        // A view that is not on screen has not been seen.
        if (view == null || !view.isShown) return
        val params = JSONObject()
        params["info"] = reportInfo?.toString()
        params["item"] = trackData
        TrackUtils.reportEvent("ItemView", params)
    }
}
