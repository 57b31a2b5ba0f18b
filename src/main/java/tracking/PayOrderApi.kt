package tracking

import android.app.Activity
import android.content.Context
import android.util.Pair
import analytics.Logger
import com.alibaba.fastjson.JSONObject
import com.facebook.appevents.g_2
import java.util.WeakHashMap
import app.task.dispatch.AnalyticsTracker
import pay.PaySource

/**
 * Fills the properties of tracking events (page, element id and content, extra pairs, error
 * parameters) and sends them with the page of the activity they happen on. Each activity's page
 * (its @PageInfo id and its title) is looked up once and kept until the activity unregisters.
 */
object PayOrderApi {
    private val pages = WeakHashMap<Activity, Pair<String, String>>()

    @JvmStatic
    fun putPageInfo(properties: JSONObject?, page: Pair<*, *>?) {
        if (properties == null || page == null) return
        properties["page_id"] = page.first
        properties["page_title"] = page.second
    }

    @JvmStatic
    fun putElementId(properties: JSONObject?, elementId: String?) {
        properties?.put("element_id", elementId)
    }

    @JvmStatic
    fun putElementContent(properties: JSONObject?, content: Any?) {
        properties?.put("element_content", content)
    }

    /**
     * The pair's first value is the key, its second the value; a null pair or key adds nothing.
     */
    @JvmStatic
    fun putPair(properties: JSONObject?, pair: Pair<*, *>?) {
        val key = pair?.first ?: return
        properties?.put(key.toString(), pair.second)
    }

    @JvmStatic
    fun putPairs(properties: JSONObject?, pairs: Array<Pair<*, *>>?) {
        pairs?.forEach { putPair(properties, it) }
    }

    /** The pay source's element (as AnalyticsTracker.putActivityInfo writes it), source and start time. */
    @JvmStatic
    fun putPaySource(properties: JSONObject, source: PaySource) {
        AnalyticsTracker.putActivityInfo(properties, source)
        properties["source_id"] = source.sourceId
        properties["source_name"] = source.sourceName
        properties["activity_start_time"] = source.activityStartTime
    }

    @JvmStatic
    fun putPairParams(properties: JSONObject?, pair: Pair<*, *>?) = putPair(properties, pair)

    @JvmStatic
    fun putElementPair(properties: JSONObject?, pair: Pair<*, *>?) = putPair(properties, pair)

    @JvmStatic
    fun buildErrorParameter(code: Int, message: String?): String =
        JSONObject().also {
            it["code"] = code
            it["msg"] = message
        }.toJSONString()

    /**
     * The page of the activity that the context belongs to; an empty page when there is none.
     */
    @JvmStatic
    fun getPageInfo(context: Context?): Pair<String, String> {
        val activity = g_2.getActivity(context) ?: return Pair("", "")
        return synchronized(pages) {
            pages.getOrPut(activity) {
                Pair(activity.javaClass.getAnnotation(PageInfo::class.java)?.pageId ?: "", activity.title?.toString() ?: "")
            }
        }
    }

    @JvmStatic
    fun unregister(activity: Activity) {
        synchronized(pages) { pages.remove(activity) }
    }

    /**
     * Sends the event with the activity's page added to its properties.
     */
    @JvmStatic
    fun trackEvent(activity: Activity?, event: String, properties: JSONObject) {
        putPageInfo(properties, getPageInfo(activity))
        Logger.reportEvent2(event, properties)
    }
}
