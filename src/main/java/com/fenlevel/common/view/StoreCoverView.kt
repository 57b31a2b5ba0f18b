package com.fenlevel.common.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import app.codec.AbstractDecoder
import com.fenlevel.network.data.SeriesVO

/**
 * A series cover on the store shelves: the cover image, cropped to fill, with rounded corners
 * whose size follows the shelf's [CoverType].
 */
class StoreCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    val mBookCover = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private var coverType = CoverType.COVER_TYPE_SMALL

    init {
        addView(mBookCover, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        clipToOutline = true
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, coverType.radiu)
            }
        }
    }

    fun setCoverType(type: CoverType) {
        coverType = type
        invalidateOutline()
    }

    fun bindSeries(series: SeriesVO) {
        AbstractDecoder.getDrawablePullover().pullForImageView(series.coverUrl, mBookCover)
    }

    /** The form the store's item holders call: with no series the cover shows nothing. */
    fun bind(series: SeriesVO?) {
        if (series == null) mBookCover.setImageDrawable(null) else bindSeries(series)
    }

    /** Shelf cover sizes and their corner radius in pixels (4 dp small, 8 dp big). */
    enum class CoverType(radiusDp: Float) {
        COVER_TYPE_SMALL(4f),
        COVER_TYPE_BIG(8f);

        val radiu = radiusDp * Resources.getSystem().displayMetrics.density
    }
}
