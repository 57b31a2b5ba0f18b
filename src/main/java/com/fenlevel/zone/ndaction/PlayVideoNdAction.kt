/*
 * Opens the player on the series that a playvideo action names
 * ("ndaction:playvideo(seriesid=…&episindex=…&activityLink=…)", as ParamBuilder builds it), at the
 * episode index when one is given. An action without a series id returns -1.
 */
package com.fenlevel.zone.ndaction

import android.webkit.WebView
import app.util2.AppUtils
import callback.TaskCallback

class PlayVideoNdAction : NdAction2() {
    override fun getActionType(): String = "playvideo"

    override fun shouldUrlLoading(view: WebView?, entity: NdActionEntity?, handler: TaskCallback?): Int {
        val seriesId = entity?.getParam("seriesid")?.toLongOrNull() ?: return -1
        val index = entity.getParam("episindex")?.toIntOrNull() ?: 0
        AppUtils.startVideoPlayer(activity, seriesId, index, null, null, entity.getParam(NdAction.KEY_ACTIVITY_LINK), false)
        return 0
    }
}
