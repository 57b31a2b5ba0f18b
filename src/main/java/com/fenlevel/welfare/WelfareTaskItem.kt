package com.fenlevel.welfare

import com.fenlevel.network.data.OnlineEarnTaskVO
import com.fenlevel.network.data.WatchTaskBaseVO

/**
 * One task row of the welfare page: a watch task, an online-earn task, or both (the online-earn
 * task then decides what the row shows and does).
 */
class WelfareTaskItem(val watchTask: WatchTaskBaseVO?, val onlineEarnTask: OnlineEarnTaskVO?) {
    val taskId: String get() = watchTask?.taskId ?: ""
    val task get() = watchTask
    val onlineTask get() = onlineEarnTask
}
