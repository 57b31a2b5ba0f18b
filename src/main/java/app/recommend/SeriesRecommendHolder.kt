/*
 * Binds a Series to a list item that shows its cover and name, and tracks a watching state for it.
 * startWatching and endWatching toggle isWatching and post a WatchingEvent to the EventBus, so
 * repeated calls in the same state post nothing. Both read the player view, if any, placed as the
 * first child of the video container.
 */
package app.recommend

import android.content.Context
import android.util.Pair
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.codec.AbstractDecoder
import app.series.SeriesClickCallback
import app.task.dispatch.AnalyticsTracker
import app.task.dispatch.WatchingEvent
import app.view.cache.EventBus
import storeitem.OutlineProvider
import com.tormelin.frame.inflate.ViewStubHolder
import com.fenlevel.databinding.TalvoTecSeriesItemLayoutBinding
import com.fenlevel.network.data.Series
import com.fenlevel.player.VideoPlayerView
import com.fenlevel.search.ClickListenerWrapper

class SeriesRecommendHolder(context: Context, val callBack: SeriesClickCallback) : ViewStubHolder(null) {

    var binding: TalvoTecSeriesItemLayoutBinding? = null

    /**
     * Tracking pair sent with every watching event; endWatching adds an is_exit pair set to 0.
     */
    val playSceneParam = Pair("play_scene_type", 2)

    /**
     * Prevents two start or two end events in a row. It changes even when no event could be posted
     * because the series lacks seriesVO or episVO.
     */
    var isWatching: Boolean = false
    /**
     * Ignores data that is not a Series. Views are filled only after bindViews has built binding,
     * and a missing seriesVO leaves a null cover URL and name.
     */
    override fun bindData(view: View?, data: Any?) {
        val series = data as? Series ?: return
        binding?.let { binding ->
            AbstractDecoder.getDrawablePullover().pullForImageView(series.seriesVO?.coverUrl, binding.coverImage)
            binding.seriesName.text = series.seriesVO?.seriesName
        }
    }

    /**
     * Throws NullPointerException naming the resource when a required child is missing. The whole
     * root acts as the click target, and the card clips its content to its outline.
     */
    override fun bindViews(view: View) {
        // 缺少必需视图时抛出异常
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val cover = ViewBindings.findChildViewById<ImageView>(view, 2131296661) ?: missingView(2131296661)
        val card = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131297075) ?: missingView(2131297075)
        val name = ViewBindings.findChildViewById<TextView>(view, 2131297670) ?: missingView(2131297670)
        val videoContainer =
            ViewBindings.findChildViewById<FrameLayout>(view, 2131297960) ?: missingView(2131297960)

        val root = view as ConstraintLayout
        binding = TalvoTecSeriesItemLayoutBinding(root, cover, card, name, videoContainer)
        root.setOnClickListener(ClickListenerWrapper(this, 21))

        card.apply {
            clipToOutline = true
            outlineProvider = OutlineProvider(9)
        }
    }

    fun endWatching() {
        if (isWatching) {
            // The player, when present, is expected as the container's first child. Any other
            // child, or an empty container, gives null here.
            val videoView = binding?.videoContainer?.let {
                if (it.childCount > 0) it.getChildAt(0) as? VideoPlayerView else null
            }

            val series = (data as? Series)
            val trackParams = AnalyticsTracker.getTrackParams(videoView)
            val pairs = arrayOf<Pair<*, *>>(playSceneParam, Pair("is_exit", 0))
            val seriesVO = series?.seriesVO
            val episVO = series?.episVO
            // The event is posted only when both series and episode data exist.
            if (seriesVO != null && episVO != null) {
                EventBus.post(
                    WatchingEvent(seriesVO, episVO, trackParams, pairs, null, "endWatching")
                )
            }
        }
        isWatching = false
    }

    fun startWatching() {
        if (!isWatching) {
            val videoView = binding?.videoContainer?.let {
                if (it.childCount > 0) it.getChildAt(0) as? VideoPlayerView else null
            }

            val series = (data as? Series)
            val trackParams = AnalyticsTracker.getTrackParams(videoView)
            val pairs = arrayOf<Pair<*, *>>(playSceneParam)
            val seriesVO = series?.seriesVO
            val episVO = series?.episVO
            if (seriesVO != null && episVO != null) {
                EventBus.post(
                    WatchingEvent(seriesVO, episVO, trackParams, pairs, null, "startWatching")
                )
            }
        }
        isWatching = true
    }

}
