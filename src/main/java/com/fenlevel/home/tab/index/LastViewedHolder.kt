/*
 * Drives the "recently watched" card that is inflated from an async stub inside the index tab.
 * bindView collects the card's views into a binding, clips the card to an outline, gives the cover
 * area a rounded background, and wires the card and close taps. bindData fills in the cover, title
 * and progress text from a LatestWatch and keeps a LatestWatchItem for analytics. status and
 * lastAnimateTime are read and written by IndexTabViewHolder.slideLastViewedAway, which uses them
 * to animate the card away once.
 */
package com.fenlevel.home.tab.index

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

import app.task.dispatch.AnalyticsTracker
import app.ui.DrawableUtils
import image.ImageLoader
import model.LatestWatchItem
import storeitem.OutlineProvider
import app.startup.ResourceUtils

import com.tormelin.frame.inflate.ActivityViewStubHolder
import com.tormelin.frame.inflate.AsyncViewStub
import com.tormelin.widgets.SpaceView
import com.changu.imageviewlib.roundimageview.RoundedImageView
import com.fenlevel.databinding.LastViewedLayoutBinding
import com.fenlevel.network.data.LatestWatch

class LastViewedHolder(stub: AsyncViewStub) : ActivityViewStubHolder(stub) {
    /**
     * Stays null until bindView runs. bindData and the slide animation do nothing while it is
     * null.
     */
    var binding: LastViewedLayoutBinding? = null
    var status: RecentlyViewHolder.Status? = null
    var hasCover = false
    /**
     * Set in bindData and passed to the tracker; it is null if the card is tapped before any data
     * has been bound.
     */
    var watchHolder: LatestWatchItem? = null
    /**
     * Time in milliseconds of the last slide attempt. 0 means none has happened, which makes the
     * first slideLastViewedAway call only record the time.
     */
    var lastAnimateTime = 0L

    override fun bindView(view: View) {
        val closeIcon = ViewBindings.findChildViewById<ImageView>(view, 2131296600)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296600))
        val coverBackground = ViewBindings.findChildViewById<SpaceView>(view, 2131296645)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296645))
        val cover = ViewBindings.findChildViewById<RoundedImageView>(view, 2131296666)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296666))
        val progressText = ViewBindings.findChildViewById<TextView>(view, 2131296749)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296749))
        ViewBindings.findChildViewById<ImageView>(view, 2131297508)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297508))
        val titleText = ViewBindings.findChildViewById<TextView>(view, 2131297671)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297671))
        val layout = view as ConstraintLayout
        binding = LastViewedLayoutBinding(layout, closeIcon, coverBackground, cover, progressText, titleText)

        // Clips the whole card to the outline supplied by OutlineProvider(5).
        layout.clipToOutline = true
        layout.outlineProvider = OutlineProvider(5)

        val cornerRadius = ResourceUtils.getDimension(2131165636)
        layout.context
        val background = DrawableUtils.createRoundRectDrawable(
            ContextCompat.getColor(getContext(), 2131100141),
            0,
            0,
            cornerRadius.toInt()
        )
        // The rounded solid background is drawn behind the cover, using the same corner dimension
        // that IndexTabViewHolder uses for its tab indicator.
        coverBackground.background = background

        // Tapping the card reports the current watchHolder through trackExposure.
        layout.setOnClickListener {
            trackExposure()
        }

        closeIcon.setOnClickListener {
            // Setting CLOSE makes slideLastViewedAway return at once. The card is hidden
            // immediately, without any slide animation.
            status = RecentlyViewHolder.Status.CLOSE
            layout.visibility = View.GONE
        }
    }

    override fun bindData(view: View?, data: Any?) {
        val watch = data as LatestWatch?
        binding?.run {
            // This return leaves bindData itself, so a null watch keeps whatever content was shown
            // before.
            if (watch == null) return
            ImageLoader.getInstance().pullForImageView(watch.coverUrl, cover)
            // Replaced on every bind, so later taps report the most recently bound series.
            watchHolder = LatestWatchItem(watch)
            titleText.text = watch.seriesName
            // The formatted string is built with the watched episode count as its argument.
            val text = ResourceUtils.getString(2131886894, watch.watchNum)
            progressText.text = text
        }
    }

    override fun trackExposure() {
        AnalyticsTracker.track(activity, watchHolder, true)
    }
}
