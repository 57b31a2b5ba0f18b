package stats

import com.alibaba.fastjson.JSONObject
import pay.ActivityTrack
import track.TrackUtils

/** Reports a tap on (or, with exposure, the showing of) an activity entry with its track data. */
object ClickReporter {
    fun report(data: ActivityTrack, exposure: Boolean) {
        val json = JSONObject()
        json["activity_id"] = data.activityId
        json["activity_link"] = data.activityLink
        json["element_id"] = data.elementId
        json["element_type"] = data.elementType
        json["strategy_id"] = data.strategyId
        json["group_id"] = data.groupId
        TrackUtils.reportEvent(if (exposure) "activity_show" else "activity_click", json)
    }
}
