package app.recommend

import android.content.Context
import android.util.Pair
import androidx.fragment.app.FragmentActivity
import app.player.VodPlayer
import app.series.SeriesClickCallback
import com.fenlevel.dialog.ActionRouter
import com.fenlevel.network.data.Series
import com.fenlevel.player.VideoPlayerView
import com.tormelin.zone.adapter.AbsRecycleViewAdapter

/**
 * The series recommend page: its activity, the dialog's router (whose payload is the page's zone
 * data), the listener of the series chosen on it, the player that its cards share and the view it
 * plays in, and the list of recommended series (each made on first use by SeriesLazyFactory).
 * Its events carry the play-scene pair. A follow toggled on a card (FollowToggleAction) or a series
 * chosen (ResponseWrapper) redraws the list.
 */
class BonusPageState(
    val activity: FragmentActivity?,
    val router: ActionRouter,
    @JvmField val seriesListener: SeriesClickCallback,
) {
    @JvmField
    val context: Context? = activity

    val pairs: Pair<String, Int> = Pair("play_scene_type", 2)

    @JvmField
    val player: Lazy<VodPlayer> = lazy { SeriesLazyFactory(this, 0).invoke() as VodPlayer }

    @JvmField
    val playerView: Lazy<VideoPlayerView> = lazy { SeriesLazyFactory(this, 1).invoke() as VideoPlayerView }

    @JvmField
    val adapter: Lazy<AbsRecycleViewAdapter<*, *>> = lazy { SeriesLazyFactory(this, 2).invoke() as AbsRecycleViewAdapter<*, *> }

    fun onFollowChanged(series: Series) {
        refreshView()
    }

    fun refreshView() {
        if (adapter.isInitialized()) adapter.value.notifyDataSetChanged()
    }
}
