package com.fenlevel.home

import com.fenlevel.common.CommonUtils
import com.fenlevel.welfare.WelfareLiveData

/**
 * Runs once a notification permission request has ended. [kind] 4: the welfare page's
 * notification task; when notifications are now on, the welfare data is reloaded so the task
 * shows as done.
 */
class ActionClickListener(private val kind: Int) : Runnable {
    override fun run() {
        if (CommonUtils.isNotificationEnabled()) {
            WelfareLiveData.instance.refresh()
        }
    }
}
