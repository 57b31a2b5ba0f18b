package report

import android.view.View
import banner.BannerItem
import com.alibaba.fastjson.JSONObject
import track.TrackUtils

/**
 * Click reports: a banner tapped on a page, and a pay button tapped for a product in a pay scene.
 */
object ReportUtils {
    @JvmStatic
    fun reportItemClick(source: String?, item: BannerItem, auto: Boolean) {
        val params = JSONObject()
        params["source"] = source
        params["title"] = item.content.title
        params["href"] = item.content.href
        params["auto"] = auto
        TrackUtils.reportEvent("ItemClick", params)
    }

    @JvmStatic
    fun reportViewClick(view: View?, name: String?, scene: Any?, productId: String?, auto: Boolean) {
        val params = JSONObject()
        params["name"] = name
        params["scene"] = scene?.toString()
        params["productId"] = productId
        params["auto"] = auto
        TrackUtils.reportEvent("ViewClick", params)
    }
}
