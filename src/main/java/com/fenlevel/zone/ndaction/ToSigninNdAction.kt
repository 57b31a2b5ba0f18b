/*
 * Handles tosignin actions. An id param that passes the c_2.g check becomes WelfareLiveData's
 * target id and triggers a fetch. Every non-main activity is then finished and MainActivity
 * switches to tab 5. create builds the matching action string with an encoded id.
 */
package com.fenlevel.zone.ndaction

import android.webkit.WebView
import app.startup.StringFormat
import com.facebook.appevents.i
import com.facebook.appevents.cloudbridge.c_2
import com.fenlevel.common.CommonUtils
import com.fenlevel.home.MainActivity
import com.fenlevel.welfare.WelfareLiveData
import callback.TaskCallback

/**
 * 打开签到界面的 ND Action实现
 *
 * ND action 属性说明：
 * - type=tosignin
 * - id: 不为空时设置到 WelfareLiveData 并刷新
 */
class ToSigninNdAction : NdAction2() {
    override fun getActionType(): String = "tosignin"

    override fun shouldUrlLoading(
        view: WebView?,
        entity: NdActionEntity,
        handler: TaskCallback?
    ): Int {

        val signinId = entity.getParam("id")
        if (!c_2.g(signinId)) {
            WelfareLiveData.instance.setTargetId(signinId)
            WelfareLiveData.instance.fetch()
        }

        // Runs whether or not an id was applied, so the action always clears the stack down to the
        // main activity.
        CommonUtils.finishNonMainActivities()


        // Without a MainActivity instance the other activities are still closed and 0 is still
        // returned.
        MainActivity.instance?.let {
            it.selectTab(5)
            i.s(it)
        }
        return 0
    }

    companion object {
        const val ND_ACTION_STR = "ndaction:tosignin(id=%s)"

        @JvmStatic
        fun create(id: String): String {
            return StringFormat.formatSafe(ND_ACTION_STR, null, NdAction.encode(id))
        }
    }
}
