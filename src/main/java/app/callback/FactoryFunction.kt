/*
 * Builds one value per call according to kind, from adapters and holders to a coroutine scope, a
 * drawable and an endless animator, casting target to the type that kind expects. invoke
 * constructs a fresh object each time, so any caching lies with the caller. A kind whose target
 * has the wrong type throws ClassCastException, and every kind not listed falls through to the
 * RankPageAdapter branch.
 */
package app.callback

import android.animation.IntEvaluator
import android.animation.ObjectAnimator
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.coroutineScope

import app.dialog.RewardDialogHolder
import app.dialog.WithdrawalWayDialog
import com.tormelin.extend.HttpUtils
import com.fenlevel.ApplicationInit
import app.ui.DrawableUtils
import ui.gesture.TouchGestureHandler
import app.player.VodPlayer
import app.startup.ResourceUtils
import app.router.TaskDispatcher
import app.binding.items.VideoLevelHolder
import app.welfare.holder.WelfareSignHolder

import java.lang.ref.WeakReference

/** Lazily builds the value selected by [kind] from [target]. */
class FactoryFunction(
    val target: Any,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> com.fenlevel.video.dialog.ChoiceDialog.ChoiceItemAdapter(
            (target as com.fenlevel.video.dialog.SpeedChoiceDialog).activity
        )
        1 -> com.fenlevel.video.level.VideoLevelAdapter(
            null, (target as VideoLevelHolder).getContext()
        )
        // Kinds 2 to 14 pass target to a static function and return its result unchanged. Kind 10
        // accepts any Function0, and kind 12 passes its target to a function on another class.
        2 -> com.inmobi.media.A0_2.b(target as com.inmobi.media.A0_2)
        3 -> com.inmobi.media.Ed.a(target as com.inmobi.media.Ed)
        4 -> com.inmobi.media.Ic.a(target as com.inmobi.media.Ic)
        5 -> com.inmobi.media.L0_2.a(target as com.inmobi.media.L0_2)
        6 -> com.inmobi.media.V5.a(target as com.inmobi.media.V5)
        7 -> com.inmobi.media.Wm.a(target as com.inmobi.media.Wm)
        8 -> com.inmobi.media.a2_2.e(target as com.inmobi.media.a2_2)
        9 -> com.inmobi.media.bb.a(target as com.inmobi.media.bb)
        10 -> com.inmobi.media.d_2.b(target as kotlin.jvm.functions.Function0<*>)
        11 -> com.inmobi.media.fd.a(target as com.inmobi.media.fd)
        12 -> com.inmobi.media.i3_2.b(target as com.inmobi.media.S2_2)
        13 -> com.inmobi.media.ja.d(target as com.inmobi.media.ja)
        14 -> com.inmobi.media.y2.a(target as com.inmobi.media.y2)
        15 -> com.fenlevel.welfare.WelfareSignAdapter(
            (target as WelfareSignHolder).getContext()
        )
        // The holder is needed only for its context when resolving the color.
        16 -> (target as RewardDialogHolder).let {
            DrawableUtils.createRoundRectDrawable(
                ContextCompat.getColor(it.getContext(), 2131101255),
                0,
                0,
                ResourceUtils.getDimension(2131166591).toInt()
            )
        }
        17 -> com.fenlevel.cashcoin.adapter.WithdrawalWayAdapter(
            (target as WithdrawalWayDialog).activity, null
        )
        18 -> (target as TouchGestureHandler).let {
            // The context is held weakly, while the gesture handler itself is held strongly.
            RefDispatchLambda(24, WeakReference(it.context), it)
        }
        19 -> com.fenlevel.classify.ClassifyRankPageAdapter(
            target as com.fenlevel.classify.ClassifyListActivity
        )
        20 -> (target as com.fenlevel.home.BaseRepositoryWithLifecycle).let {
            // A FragmentActivity context gets its lifecycle coroutine scope, which is cancelled
            // when that lifecycle is destroyed; any other context gets the global scope from
            // HttpUtils.
            if (it.context is FragmentActivity) {
                (it.context as FragmentActivity).lifecycle.coroutineScope
            } else {
                HttpUtils.getGlobalScope()
            }
        }
        21 -> com.fenlevel.home.MainActivity.initLazyValue(target as com.fenlevel.home.MainActivity)
        22 -> TaskDispatcher(
            (target as com.fenlevel.home.MainViewModel).requestExecutor
        )
        23 -> (target as com.fenlevel.home.tab.HomeTabHolder).let {
            com.fenlevel.home.tab.HomeTabAdapter(it.activity, DispatchLambda(it, 20))
        }
        24 -> VodPlayer((target as FragmentActivity).applicationContext)
        25 -> VideoLevelHolder(
            (target as com.fenlevel.home.tab.foryou.ForYouFragmentViewHolder).binding.videoLevelStub
        )
        26 -> (target as com.fenlevel.home.tab.index.IndexTabViewHolder).let {
            com.fenlevel.home.storetab.StorePageAdapter(
                it.activity, com.fenlevel.dialog.ActionRouter(8, it, WeakReference(it))
            )
        }
        27 -> (target as com.fenlevel.home.tab.index.ActivityUtil).let {
            // The flag is set before the animator exists, and the animator is returned unstarted,
            // so the caller must call start.
            it.animating = true
            // Moves the TextView along Y between 0 and 3 dp, converted against the application
            // context, which must be set or the !! throws.
            ObjectAnimator.ofObject(
                it.targetView as TextView,
                View.TRANSLATION_Y.getName(),
                IntEvaluator(),
                *arrayOf(
                    0,
                    com.facebook.appevents.i.dpToPx(ApplicationInit.appContext!!, 3.0f)
                )
            ).apply {
                interpolator = com.fenlevel.cashcoin.OscillatingInterpolator(1)
                // 1 is ValueAnimator.RESTART and -1 is INFINITE, so each 2800 ms cycle restarts
                // from 0 until cancelled.
                repeatMode = 1
                repeatCount = -1
                duration = 2800L
            }
        }
        28 -> (target as com.fenlevel.home.tab.playlist.PlayerListFragment).let {
            // Kind 28 reloads with true as a side effect and returns Unit; with no viewModel it
            // does nothing.
            it.viewModel?.loadData(true)
            Unit
        }
        else -> com.fenlevel.home.vidoelist.mult.RankPageAdapter(
            target as com.fenlevel.home.vidoelist.mult.MultVideoListActivity
        )
    }
}
