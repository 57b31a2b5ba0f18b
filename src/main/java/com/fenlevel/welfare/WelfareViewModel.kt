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
import com.applovin.impl.mediation.ads.e_2
import sign.reward.SignExtraRewardData as SignResultData

/**
 * The welfare page's work: the daily sign-in, its extra (addition) task, and claiming watch-task
 * bonuses, through the welfare requests of [repository]. Results reach the page through the live
 * data below; each success reloads WelfareLiveData.
 */
class WelfareViewModel : BaseViewModel() {
    val repository = TaskDispatcher(HttpUtils.createPendingQueue())

    val mutableSignInfo = MutableLiveData<Any?>()
    val signInfo: LiveData<Any?> get() = mutableSignInfo
    /** The result of a sign-in or of its extra task (SignExtraRewardData): the page shows its dialog. */
    val mutableTaskInfo = MutableLiveData<Any?>()
    val taskInfo: LiveData<Any?> get() = mutableTaskInfo
    val signResult get() = mutableTaskInfo
    val extraTaskResult get() = mutableTaskInfo
    /** A text that the page shows as a tip: a claimed bonus, a refusal's message. */
    val mutableAdTip = MutableLiveData<Any?>()
    val adTip: LiveData<Any?> get() = mutableAdTip

    /** The sign-in query to act on next, with whether today is already signed. */
    val signInResult = MutableLiveData<Pair<SignInQueryVO?, Boolean>>()

    /**
     * Signs today's [welfare] in for the sign-in task [taskId] and reloads the sign-in panel; true
     * when the server accepted it.
     */
    fun signIn(welfare: SignInWelfareVO, taskId: String): Boolean {
        val resp = repository.reportSignIn(welfare, taskId)
        val data = resp?.data
        if (resp == null || !resp.isSuccess() || data == null) {
            mutableAdTip.postValue(resp?.message)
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

    /** A claimed bonus's text (else its description) goes to the tip, as does a refusal's message. */
    fun onBonusResult(resp: RestResultBonusGetResp?, taskId: String, watchType: Int) {
        val bonus = resp?.data
        if (resp != null && resp.isSuccess() && bonus != null) {
            mutableAdTip.postValue(bonus.bonusStr.ifEmpty { bonus.description })
            WelfareLiveData.refresh()
        } else {
            mutableAdTip.postValue(resp?.message)
        }
    }

    /**
     * The addition task of the sign-in task [welfareListIndex] ends: done ([addTask]) it is reported
     * under its own id (e_2 case 26) and its result shown.
     */
    fun completeAdditionTask(task: AddtionTaskVO, welfareListIndex: String, addTask: Boolean) {
        if (!addTask) return
        asyncCall(e_2(26, this, task, task.taskId.toString()))
    }

    fun launch(block: Runnable) {
        asyncCall(block)
    }
}
