/*
 * Adapts one untyped target object to several callback interfaces: a completed-task listener, a
 * view-creation fallback, a keyframe animation source, a file channel source and a recommend
 * dialog host that switches series and starts recharge payments. Each method casts target to the
 * one type it needs. Which methods can be called therefore depends on what was passed to the
 * constructor, and a method whose cast does not match the target throws ClassCastException. The
 * wrapper keeps no state besides target, so it adds no call order of its own.
 */
package analytics

import android.content.Context
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.FragmentActivity
import animatable.SizedContainer
import animation.PathAnimation
import animation.PointAnimation
import app.dispatch4.TaggedHandler
import app.recommend.BonusPageState
import app.recommend.RecommendDialogHost
import app.startup.ResourceUtils
import com.tormelin.analytics.AnalyticsImpl
import com.facebook.appevents.i
import com.facebook.z_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.fenlevel.network.data.Series
import com.fenlevel.video.VideoActivityViewHolder
import com.fenlevel.video.VideoRechargeWrapperData
import com.fenlevel.zone.ndaction.RechargeOrder
import io.github.inflationx.viewpump.FallbackViewCreator
import com.airbnb.lottie.value.Keyframe
import app.task.dispatch.AnalyticsTracker
import java.io.IOException
import java.lang.ref.WeakReference
import java.nio.channels.FileChannel
import java.util.concurrent.ConcurrentHashMap

open class ResponseWrapper(@JvmField val target: Any) : OnCompleteListener<Any>, FallbackViewCreator,
    RecommendDialogHost, org.chromium.net.c_2, SizedContainer {
    constructor() : this(ConcurrentHashMap<Any, Any>())

    constructor(activity: FragmentActivity) : this(target = activity) {
    }

    constructor(inflater: io.github.inflationx.viewpump.internal.f) : this(target = inflater) {
    }

    override fun onComplete(task: Task<Any>) {
        // The task's result is not read; only the target's impl is passed on, so target must be a
        // RemoteConfigListener.
        AnalyticsImpl.runCallback((target as RemoteConfigListener).impl)
    }

    /**
     * Target must be a non-empty list whose first element is a Keyframe; an empty list throws
     * IndexOutOfBoundsException. A static first keyframe gives a PointAnimation, and any other
     * gives a PathAnimation over the whole list.
     */
    override fun buildStrategy(): Any? = if (((target as ArrayList<*>)[0] as Keyframe<*>).isStatic()) {
        PointAnimation(target, 1)
    } else {
        PathAnimation(target)
    }

    /**
     * The cast returns the target list itself, so changes made through items change target.
     */
    override val items: List<Any>
        get() = target as ArrayList<Any>

    @Throws(IOException::class)
    override fun getChannel(): FileChannel? {
        val pfd = (target as ParcelFileDescriptor)
        // A statSize of -1 means the descriptor is not a regular file. It is closed before
        // throwing so it is not leaked; otherwise AutoCloseInputStream takes ownership and closes
        // it when the stream closes.
        return if (pfd.statSize == -1L) {
            pfd.close()
            throw IllegalArgumentException("Not a file: $pfd")
        } else {
            ParcelFileDescriptor.AutoCloseInputStream(pfd).channel
        }
    }

    fun handleSeries(series: Series): Unit {
        // Target must be the BonusPageState. The tracking event is sent only while its activity is
        // non-null.
        val bonusPageState: BonusPageState = this.target as BonusPageState

        bonusPageState.activity?.let { activity ->
            AnalyticsTracker.track(
                activity, "202100", TaggedHandler(series, 4), false, bonusPageState.pairs
            )
        }

        // The payload cast runs even when seriesVO is null. The view holder is reached through a
        // weak reference, so nothing is switched once it has been collected, but refreshView still
        // runs.
        val payload = bonusPageState.router.payload as z_2
        series.seriesVO?.let { seriesVO ->
            payload.a = true
            ((payload.d as WeakReference<*>).get() as VideoActivityViewHolder?)?.switchSeries(seriesVO)
        }

        bonusPageState.refreshView()
    }

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet?
    ): View? {
        // The context argument is not passed on; target must be the inflater type given to the
        // third constructor.
        return io.github.inflationx.viewpump.internal.f.a(
            target as io.github.inflationx.viewpump.internal.f, parent, name, attrs
        )
    }

    override fun isStatic(): Boolean {
        val list = target as ArrayList<*>
        return list.size == 1 && (list.first() as Keyframe<*>).isStatic()
    }

    override fun onDismiss() {
    }

    /** The dialog host's recharge step, under the name that RechargeDialogHolder overrides. */
    override fun onRechargeData(videoRechargeWrapperData: VideoRechargeWrapperData) = handleRecharge(videoRechargeWrapperData)

    /**
     * Target must be the FragmentActivity. If both shopItemData and batchNormalItem are set, both
     * paths run: first pay, then the url is opened. If neither is set, nothing happens.
     */
    open fun handleRecharge(videoRechargeWrapperData: VideoRechargeWrapperData) {
        val activity = target as FragmentActivity
        if (i.isActivityDead(activity)) {
            return
        }

        val shopItemData = videoRechargeWrapperData.shopItemData
        val itemIds = shopItemData?.allItemIdList
        if (itemIds != null && itemIds.code == 12) {
            itemIds.toPayInfo
        }

        val channelInfo = videoRechargeWrapperData.payStrategy
        shopItemData?.let {
            val rechargeInfo = RechargeOrder().apply {
                fromShopItem(shopItemData)
                paySource = channelInfo
                prePayInfo = videoRechargeWrapperData.selPayWay
            }

            rechargeInfo.pay(activity)
        }

        videoRechargeWrapperData.batchNormalItem?.let { batchBuy ->
            val rechargeInfo = RechargeOrder().apply {
                fromBatchItem(batchBuy)
                paySource = channelInfo
            }

            ResourceUtils.open(activity, rechargeInfo.buildUrl())
        }
    }
}
