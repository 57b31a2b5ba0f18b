package com.fenlevel.welfare

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.router.TaskDispatcher
import com.fenlevel.network.data.AddtionTaskVO
import com.fenlevel.network.data.RestResultBonusGetResp
import com.fenlevel.network.data.SignInQueryVO
import com.fenlevel.network.data.SignInWelfareVO
import com.fenlevel.network.data.WatchTaskBaseVO
import com.tormelin.extend.HttpUtils
import com.tormelin.viewmodel.BaseViewModel
import sign.reward.SignExtraRewardData as SignResultData
import sign.reward.SignExtraRewardData as ExtraTaskResult

/**
 * The welfare page's work: the daily sign-in, its extra (addition) task, and claiming watch-task
 * bonuses, through the welfare requests of [repository]. Results reach the page through the live
 * data below; each success reloads WelfareLiveData.
 */
class WelfareViewModel : BaseViewModel() {
    val repository = TaskDispatcher(HttpUtils.createPendingQueue())

    val mutableSignInfo = MutableLiveData<Any?>()
    val signInfo: LiveData<Any?> get() = mutableSignInfo
    val mutableTaskInfo = MutableLiveData<Any?>()
    val taskInfo: LiveData<Any?> get() = mutableTaskInfo
    val mutableAdTip = MutableLiveData<Any?>()
    val adTip: LiveData<Any?> get() = mutableAdTip
    val tipLiveData = MutableLiveData<String?>()

    /** The sign-in query to act on next, with whether today is already signed. */
    val signInResult = MutableLiveData<Pair<SignInQueryVO?, Boolean>>()
    val signResult = MutableLiveData<SignResultData>()
    val extraTaskResult = MutableLiveData<ExtraTaskResult>()

    /**
     * Signs today's [welfare] in for the sign-in task [taskId] and reloads the sign-in panel; true
     * when the server accepted it.
     */
    fun signIn(welfare: SignInWelfareVO, taskId: String): Boolean {
        val resp = repository.reportSignIn(welfare, taskId)
        val data = resp?.data
        if (resp == null || !resp.isSuccess() || data == null) {
            tipLiveData.postValue(resp?.message)
            return false
        }
        signResult.postValue(SignResultData(data, resp.message ?: ""))
        WelfareLiveData.refresh()
        return true
    }

    fun signIn(welfare: SignInWelfareVO, query: SignInQueryVO) {
        signIn(welfare, query.taskId)
    }

    /** Reports the watch task [task] done and claims its bonus. */
    fun getOnlineEarn(task: WatchTaskBaseVO) {
        onBonusResult(repository.reportWatchTask(task.watchTaskType, task.taskId, task.relationId), task.taskId, task.watchTaskType)
    }

    /** A claimed bonus goes to the task panel, a refusal's message to the tip. */
    fun onBonusResult(resp: RestResultBonusGetResp?, taskId: String, watchType: Int) {
        if (resp != null && resp.isSuccess()) {
            mutableTaskInfo.postValue(resp.data)
            WelfareLiveData.refresh()
        } else {
            tipLiveData.postValue(resp?.message)
        }
    }

    /** The addition task after a sign-in ends: done ([addTask]) it is reported and rewarded. */
    fun completeAdditionTask(task: AddtionTaskVO, welfareListIndex: String, addTask: Boolean) {
        if (!addTask) return
        asyncCall {
            val resp = repository.reportExtraTask(task.detailId, task.taskId.toString())
            val data = resp?.data
            if (resp != null && resp.isSuccess() && data != null) {
                extraTaskResult.postValue(ExtraTaskResult(data, resp.message ?: ""))
                WelfareLiveData.refresh()
            }
        }
    }

    fun launch(block: Runnable) {
        asyncCall(block)
    }
}
