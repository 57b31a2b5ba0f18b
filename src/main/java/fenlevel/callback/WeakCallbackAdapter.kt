/*
 * Maps many callback interfaces onto one host object held weakly, so a pending callback does not
 * keep a page, holder or helper alive. Each method casts reference to the host class it expects
 * and does nothing once the host is collected. The casts use as, so a live host of another class
 * throws ClassCastException: each use must get the matching host. The type code picks the branch
 * only in onConfigUpdated and onFinish.
 */
package fenlevel.callback

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.text.Html
import android.text.SpannableStringBuilder
import android.view.animation.AnimationUtils
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.coroutineScope
import app.action.ActionCallback
import app.ads.AdStrategyMapper
import app.ads3.AdShareUtils
import app.callback.AdCallbackWrapper
import app.codec.PullListener
import app.dialog.ParamBuilder
import app.dispatch3.TaskDispatcher
import app.lanrovel.ResultCallback
import app.media.PhotoCaptureHelper
import app.recommend.SelectionListener
import app.startup.ResourceUtils
import model.ButtonData
import state.DisableFlag
import app.task.dispatch.DispatchTask
import app.view.cache.EventBus
import app.cache3.MainThread
import app.welfare.holder.BaseStubHolder
import advertise.AdManager
import analytics.Logger
import com.tormelin.common.ToastUtils
import com.tormelin.frame.activity.BaseActivity
import com.tormelin.frame.dialogfragment.DialogCallback
import com.tormelin.frame.inflate.BaseViewStubHolder
import com.tormelin.net.utils.TaskExecutors
import com.ralmetix.business.GoogleOrderFixService
import com.facebook.appevents.g_2
import com.facebook.appevents.i
import com.facebook.appevents.DispatchRunnable as k_2
import com.fenlevel.R
import com.fenlevel.account.PhotoTypeChoiceDialog
import com.fenlevel.account.ChoicePhotoDialog
import com.fenlevel.account.SignInActivity
import com.fenlevel.advertise.AdvertiseHelper
import com.fenlevel.common.CommonCallback
import com.fenlevel.common.CommonUtils
import com.fenlevel.common.guide.GuideActivity
import com.fenlevel.config.ConfigCallback
import com.fenlevel.dialog.AdUnlockProgressDialog
import com.fenlevel.dialog.ActionRouter
import com.fenlevel.home.ActionClickListener
import com.fenlevel.home.HomeRouter
import com.fenlevel.home.history.HistoryListActivity as HistoryHolder
import com.fenlevel.home.storetab.StorePageControlAsyncHolder as StoreTabHolder
import com.fenlevel.network.data.AppRealTimeConfig
import com.fenlevel.network.data.Series
import com.fenlevel.shop.HtmlParseTask
import com.fenlevel.shop.RechargeActivity
import com.fenlevel.shop.RechargeRunnable
import com.fenlevel.shop.ShopTextTask
import com.fenlevel.splash.SplashHolder
import com.fenlevel.task.BrowserTask
import com.fenlevel.video.VideoStatistics
import com.fenlevel.video.adapter.VideoRechargeViewHolder
import com.fenlevel.welfare.AdActionRequest
import com.fenlevel.welfare.WelfareFragmentViewHolder
import com.fenlevel.welfare.WelfareItem
import com.fenlevel.welfare.WelfareTaskHolder
import com.fenlevel.zone.ndaction.AdActionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.I_2
import kotlinx.coroutines.U
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

/**
 * reference is passed unchanged to the AdCallbackWrapper built in createDialog, so both share one
 * host.
 */
class WeakCallbackAdapter(
    private val type: Int,
    @JvmField val reference: WeakReference<Any>
) : ResultCallback, ActivityResultCallback<Any?>, DialogCallback, CommonCallback,
    ConfigCallback, PullListener, SelectionListener, ActionCallback, DisableFlag {
    override fun onResult(msg: Map<*, *>, autoBuyNextChapter: Boolean) {
        when (type) {
            else -> {}
        }
    }

    /**
     * Builds the subscription notice as HTML from two string resources, stores the link on the
     * recharge page, then sets the notice on its subscribeInfo view in a way that depends on
     * thread and attach state. Nothing happens, not even the final RechargeRunnable post, unless
     * the config has an enabled link with a non-empty href.
     */
    override fun onConfigUpdated(config: AppRealTimeConfig?) {
        if (config == null) return
        // Kind 6 is the settings page (ConfigCallback there), which shows nothing of this config.
        if (type == 6) return
        val act = reference.get() as RechargeActivity? ?: return
        val binding = act.binding ?: return
        val href = config.subscriptionLinkConfig
        if (href != null && href.enable && href.href.isNotEmpty()) {
            // Raw newlines would collapse to spaces in Html.fromHtml, so they become <br/>. For
            // example, info "A\nB" and note "C" give "A<br/>B<br/>C".
            var b1 =
                ResourceUtils.getString(R.string.text_recharge_subscribe_info).replace("\n", "<br/>")
            val b2 =
                ResourceUtils.getString(R.string.text_recharge_subscribe_note).replace("\n", "<br/>")
            val builder = SpannableStringBuilder()
            builder.append(b1)
            builder.append("<br/>")
            builder.append(b2)
            // The link is stored before any liveness or thread check, so it is kept even when the
            // text is never set.
            act.subscriptionHref = href.href
            val tvSubscribeInfo = binding.subscribeInfo
            val currentActivity = g_2.getActivityFromView(tvSubscribeInfo)
            if (!i.isActivityDead(currentActivity)) {
                // Off the MainThread.looper thread the HTML is parsed right here. On that thread,
                // parsing is moved to background work and only the result is set back on the view.
                if (!MainThread.looper.isCurrentThread) {
                    try {
                        val text = Html.fromHtml(builder.toString(), null, null)
                        if (text != null) {
                            // return@setText leaves only this run block, so a detached view gets
                            // the text directly and skips the post below.
                            run setText@{
                                try {
                                    // 未挂载到窗口时直接设置，否则投递到 View 上执行
                                    if (!tvSubscribeInfo.isAttachedToWindow) {
                                        tvSubscribeInfo.text = text
                                        return@setText
                                    }
                                } catch (e: Exception) {
                                    Logger.log(5, e)
                                }
                                // Reached when the view is attached, or when the attach check
                                // threw. The text then goes to the view through a ShopTextTask
                                // that holds only a weak view reference.
                                EventBus.post(
                                    tvSubscribeInfo,
                                    ShopTextTask(WeakReference(tvSubscribeInfo), text, 0)
                                )
                            }
                        }
                    } catch (e: Exception) {
                        Logger.log(5, e)
                    }
                } else {
                    // Held weakly so background parsing does not keep the view alive. If the view
                    // is collected first, the ?. skips the assignment.
                    val viewRef = WeakReference(tvSubscribeInfo)
                    if (currentActivity is ComponentActivity) {
                        // The job belongs to the activity's lifecycle scope, so it is cancelled
                        // once that lifecycle is destroyed. Parsing runs in the I_2.c() + U.a
                        // context, and the text is set on Dispatchers.Main.
                        currentActivity.lifecycle.coroutineScope.launch(I_2.c() + U.a) {
                            val text = Html.fromHtml(builder.toString(), null, null)
                            withContext(Dispatchers.Main) {
                                viewRef.get()?.text = text
                            }
                        }
                    } else {
                        // Hosts without a lifecycle scope fall back to HtmlParseTask on
                        // TaskExecutors.executor, which gets the builder itself rather than a
                        // string.
                        TaskExecutors.executor.execute(
                            HtmlParseTask(
                                viewRef,
                                builder
                            )
                        )
                    }
                }
            }
            // This is posted whether or not the text was applied, including when the i.isActivityDead check
            // skipped it.
            EventBus.post(RechargeRunnable(act, 3))
        }
    }

    /** The pulled image has loaded (PullListener); it does nothing. */
    override fun call() {}

    /**
     * The isShowing flag is cleared in every case, even when the video recharge holder is already
     * gone.
     */
    override fun onSelectionChanged(scheme: Boolean) {
        (reference.get() as VideoRechargeViewHolder?)?.setAutoBuyNext(scheme)
        AdUnlockProgressDialog.isShowing = false
    }

    /**
     * Plays R.anim.start_page on the splash image with its duration forced to 500 ms, whatever the
     * resource declares. A collected holder or a null binding makes it a no-op.
     */
    fun playSplashAnimation() {
        (reference.get() as SplashHolder?)?.let {
            val binding = it.binding ?: return
            val animation = AnimationUtils.loadAnimation(
                it.getContext(),
                R.anim.start_page
            )
            animation.duration = 500L
            binding.splashImage.startAnimation(animation)
        }
    }

    override fun onStart() {
        when (type) {
            else -> {}
        }
    }

    /**
     * Type 0 marks the guide countdown as done, setting the flag before checkJump runs. Every
     * other type passes the host to i.finishNonMainActivities with false, and a collected host
     * passes null.
     */
    override fun onFinish() {
        when (type) {
            0 -> {
                (reference.get() as GuideActivity?)?.let {
                    it.countDownFinished = true
                    it.checkJump()
                }
            }
            else -> {
                i.finishNonMainActivities(reference.get() as Activity?, false)
            }
        }
    }

    /**
     * A collected host counts as disabled; otherwise the host's own disabled flag decides.
     */
    override fun isDisabled(): Boolean {
        return reference.get().let {
            if (it == null) {
                true
            } else {
                (it as GoogleOrderFixService).disabled
            }
        }
    }

    /**
     * Removes every adapter item whose seriesList equals the given one and reports one range that
     * starts at the first match. The range is right only when the matches sit together: matches at
     * positions 2 and 3 give notifyItemRangeRemoved(2, 2). Each item must be a ButtonData, because
     * the filter casts it.
     */
    fun removeSeriesItems(history: ButtonData) {
        (reference.get() as StoreTabHolder?)?.let {
            val sid = history.seriesList
            val remove = it.adapter().items.filter { entry ->
                (entry as ButtonData).seriesList == sid
            }
            if (remove.isNotEmpty()) {
                val index = it.adapter().items.indexOf(remove[0])
                it.adapter().items.removeAll(remove)
                it.adapter().notifyItemRangeRemoved(index, remove.size)
            }
        }
    }

    /**
     * Reports the fixed statistic IDs 200202 and 200200, then runs the series action from the
     * binding's root, which may be null.
     */
    fun reportSeriesClick(history: Series) {
        (reference.get() as StoreTabHolder?)?.let {
            val paramBuilder = ParamBuilder(3)
            paramBuilder.setSeries(history)
            val userParam = paramBuilder.build()
            VideoStatistics.report("200202", "200200")
            ResourceUtils.executeAction(it.binding?.root, userParam)
        }
    }

    fun onActionUrl(url: String?) {
        (reference.get() as StoreTabHolder?)?.let {
            ResourceUtils.executeAction(it.binding?.root, url)
        }
    }

    /**
     * Handles a tap on a welfare task item. It returns early when the item or welfare holder is
     * gone, or when i.tryAcquire(10031, 800) returns false. Status 3 does nothing, and status 2
     * only queues the k_2 call with code 15. Any other status may first execute a TaskDispatcher,
     * then dispatches on the holder's action type. Action types not listed do nothing more.
     */
    override fun onItemClicked(item: BaseViewStubHolder?) {
        val holder = item as BaseStubHolder? ?: return
        val hostViewHolder =
            reference.get() as WelfareFragmentViewHolder? ?: return
        val b =
            i.tryAcquire(10031, 800)
        if (!b) {
            return
        }
        val watchTask = (holder.item as WelfareItem).task
        // This cast runs before watchTask's null check, so an item without a task must still carry
        // a WelfareTaskHolder or the cast throws.
        val itemHolder = (holder.item as WelfareItem).holder.value as WelfareTaskHolder
        watchTask ?: return
        val actionType = itemHolder.actionType()
        val onlineTask = itemHolder.item.onlineTask
        // The online task's status wins when one exists; otherwise the local claimStatus is used,
        // and any null reads as 0. For example, no online task and claimStatus 2 give status 2,
        // which takes the claim path below.
        val status =
            if (onlineTask == null) itemHolder.item.task?.claimStatus ?: 0 else onlineTask.status ?: 0
        if (status == 3) {
            return
        }
        val weakReference = WeakReference(hostViewHolder)
        val safeContext = WeakReference(hostViewHolder.activity)
        // Status 2 queues the claim through the view model and returns, so neither the
        // TaskDispatcher nor any action branch runs.
        if (status == 2) {
            val viewModel = hostViewHolder.viewModel
            viewModel.asyncCall(
                k_2(
                    15,
                    itemHolder,
                    viewModel
                )
            )
            return
        }
        var ruldId: String? = ""
        (holder.item as? WelfareItem)?.task?.let { positiveTask ->
            if (positiveTask.watchTaskType == 21 || positiveTask.watchTaskType == 53) {
                val periodText = positiveTask.periodText
                val taskTypeText = positiveTask.taskTypeText
                val moduleId = hostViewHolder.signInQuery?.moduleId ?: ""
                // Keyed on the task's watchTaskType rather than the holder's action type, and run
                // before the action dispatch.
                EventBus.execute(
                    TaskDispatcher(
                        (holder.item as WelfareItem).holder.value as WelfareTaskHolder,
                        moduleId,
                        periodText,
                        taskTypeText,
                        19
                    )
                )
            }
        }
        when (actionType) {
            1 -> {
                val adTask = watchTask

                ruldId = hostViewHolder.signInQuery?.schemeId ?: ""
                val adActionStrategy = AdStrategyMapper.toWatchTaskStrategy(adTask, ruldId)
                // The request holds the activity and the welfare holder only weakly.
                val request = AdActionRequest(safeContext, watchTask, adActionStrategy, weakReference)
                AdActionHelper.execute(hostViewHolder.activity, adActionStrategy, request)
            }
            // 签到
            0, 2 -> {
                // needReload is set right after the launch, not when the result with request code
                // 0 comes back.
                hostViewHolder.activity.startActivityForResult(
                    Intent(hostViewHolder.activity, SignInActivity::class.java),
                    0
                )
                // 需要刷新
                hostViewHolder.needReload = true
            }
            // 关闭当前页或回到首页
            3, 53 -> {
                if (hostViewHolder.needRefresh) {
                    hostViewHolder.activity.finish()
                } else {
                    HomeRouter.start(hostViewHolder.activity)
                }
            }
            // 浏览任务，仅在可领取状态下展示
            9, 22 -> {
                // This checks the task's own claimStatus, not the status computed above, so only
                // claimStatus 1 opens the browse task.
                if (watchTask.claimStatus == 1) {
                    val browserTask4Server = hostViewHolder.signInQuery?.schemeId ?: ""
                    val browserTask = BrowserTask(watchTask, browserTask4Server)
                    AdvertiseHelper.showBrowseTask(
                        hostViewHolder.activity,
                        browserTask,
                        ActionRouter(
                            15,
                            hostViewHolder,
                            watchTask
                        )
                    )
                }
            }
            21 -> {
                WelfareFragmentViewHolder.reportButtonExposure(holder, false)
                // Enabled notifications open the settings page; otherwise permission is requested
                // through ActionClickListener(4). Either way the task is stored in pendingTask.
                if (CommonUtils.isNotificationEnabled()) {
                    CommonUtils.openNotificationSettings()
                } else {
                    hostViewHolder.activity.let { CommonUtils.requestNotificationPermission(it, ActionClickListener(4)) }
                }
                hostViewHolder.pendingTask = watchTask
            }
            // 跳转任务链接
            7, 8, 23 -> {
                val action = watchTask.href
                val fragment = hostViewHolder.fragment
                val activity = fragment.activity
                // The event is sent only from a BaseActivity, but needReload and
                // AdManager.pageJumped are set either way.
                if (activity is BaseActivity) {
                    ResourceUtils.sendEvent(activity, action)
                }
                hostViewHolder.needReload = true
                AdManager.pageJumped = true
            }
        }
    }

    /**
     * Tracks exposure for a bound welfare item unless its claimStatus is 3. It branches on
     * watchTaskType, and this local type hides the constructor's type. Type 21 reports button
     * exposure, 9 tracks the view with a BrowserTask, and 1 tracks it with the ad strategy built
     * as in the click handler.
     */
    override fun onItemBound(item: BaseViewStubHolder?) {
        val holder = item as BaseStubHolder? ?: return
        val hostViewHolder =
            reference.get() as WelfareFragmentViewHolder? ?: return
        val watchTask = (holder.item as WelfareItem).task ?: return
        val type = watchTask.watchTaskType
        val status = watchTask.claimStatus
        if (status != 3) {
            when (type) {
                21 -> {
                    WelfareFragmentViewHolder.reportButtonExposure(
                        holder,
                        true
                    )
                }
                9 -> {
                    var ruldId = hostViewHolder.signInQuery?.schemeId ?: ""
                    val browserTask = BrowserTask(watchTask, ruldId)
                    val viewRef = holder.view
                    AdShareUtils.trackViewExposure(viewRef, browserTask)
                }
                1 -> {
                    var ruldId = hostViewHolder.signInQuery?.schemeId ?: ""
                    val adActionStrategy = AdStrategyMapper.toWatchTaskStrategy(watchTask, ruldId)
                    val viewRef = holder.view
                    AdShareUtils.trackViewExposure(viewRef, adActionStrategy)
                }
            }
        }
    }

    /**
     * The content holder shares this adapter's weak reference through AdCallbackWrapper(4, ...)
     * and is bound with a new empty Any before return.
     */
    override fun createDialog(activity: FragmentActivity): DialogFragment {
        return PhotoTypeChoiceDialog().apply {
            viewHolder = ChoicePhotoDialog(
                activity,
                AdCallbackWrapper(4, reference)
            ).apply {
                bindData(Any())
            }
        }
    }

    private fun reset() {}

    private fun release() {}


    private fun handleParamsAlt(msg: Map<*, *>, autoBuyNextChapter: Boolean) {

    }

    /**
     * The toast is shown on every call, null msg included. The history list reloads only when
     * refresh is set and the history page is still alive.
     */
    override fun onResult(msg: String?, refresh: Boolean) {
        ToastUtils.showToast(msg, 0)
        if (refresh) {
            (reference.get() as HistoryHolder?)?.let {
                it.loadData(true)
            }
        }
    }

    private fun handleParams(msg: Map<*, *>, autoBuyNextChapter: Boolean) {


    }

    /**
     * obj is cast to Uri?, so any other result type throws. While the helper is not ready, the
     * image goes straight to onImageSelected on the calling thread. Once it is ready, a
     * DispatchTask is run on AsyncTask.THREAD_POOL_EXECUTOR.
     */
    override fun onActivityResult(obj: Any?) {
        val uri = obj as Uri?
        val photoCaptureHelper = reference.get() as PhotoCaptureHelper? ?: return
        if (!photoCaptureHelper.ready) {
            photoCaptureHelper.onImageSelected(uri)
        } else {
            val host = WeakReference(photoCaptureHelper)
            val task = DispatchTask(photoCaptureHelper, uri, host, false, 6)
            AsyncTask.THREAD_POOL_EXECUTOR.execute(task)
        }
    }
}
