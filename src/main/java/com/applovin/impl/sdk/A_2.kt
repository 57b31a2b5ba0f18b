package com.applovin.impl.sdk

import com.fenlevel.welfare.WelfareViewModel

/**
 * The welfare screen's job after a watch task's ad unlocked it (ActionRouter): the task
 * (its type, id and relation id) is reported done and its bonus claimed.
 */
class A_2(
    val viewModel: WelfareViewModel,
    val watchTaskType: Int,
    val taskId: String,
    val relationId: String,
) : Runnable {
    override fun run() {
        val resp = viewModel.repository.reportWatchTask(watchTaskType, taskId, relationId)
        viewModel.onBonusResult(resp, taskId, watchTaskType)
    }
}
