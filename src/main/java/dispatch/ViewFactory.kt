/*
 * Builds one object on demand, chosen by the integer kind given at construction: a view, an
 * adapter, a layout manager or an image disk cache. It implements a no-argument function, so it
 * can be passed wherever a lazy factory is expected. Each call to invoke creates a new instance
 * from the stored context, and nothing is cached between calls.
 */
package dispatch

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.service.ServiceLocator
import app.ui.DrawableUtils
import app.startup.ResourceUtils
import coil.disk.DiskCache
import com.tormelin.changdulib.util.storage.filecache.CacheDirResolver
import com.inmobi.media.q_2
import com.fenlevel.R
import com.fenlevel.home.vidoelist.mult.VideoListAdapter as ClassifyListAdapter
import com.fenlevel.common.TagAdapter
import com.fenlevel.home.storetab.adapter.StoreA21Adapter
import com.fenlevel.home.vidoelist.mult.VideoListAdapter
import kotlin.io.resolve

class ViewFactory(@JvmField val context: Context, @JvmField val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return q_2.a(context)
            }
            1 -> {
                // Builds a bold, centred close label pinned to the top-end corner. It has a
                // rounded background and starts out gone.
                return TextView(context).apply {
                    id = View.generateViewId()
                    typeface = Typeface.DEFAULT_BOLD
                    background = DrawableUtils.createRoundRectDrawable(
                        ContextCompat.getColor(context, R.color.ad_close_bg),
                        0, 0, ResourceUtils.getDimensionPx(R.dimen.px_18).toInt()
                    )
                    val measureSize = resources.getDimensionPixelSize(R.dimen.px_26)
                    // The width is wrap_content (-2) and the height is fixed at the px_26
                    // dimension.
                    layoutParams = FrameLayout.LayoutParams(-2, measureSize).apply {
                        gravity = Gravity.TOP or Gravity.END
                        rightMargin = resources.getDimensionPixelSize(R.dimen.px_6)
                        topMargin = resources.getDimensionPixelSize(R.dimen.px_9)
                    }
                    gravity = Gravity.CENTER
                    setPadding(
                        resources.getDimensionPixelSize(R.dimen.px_12),
                        0,
                        resources.getDimensionPixelSize(R.dimen.px_12),
                        0
                    )
                    // A color int of -1 has all ARGB bits set, which is opaque white.
                    setTextColor(-1)
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.px_16))
                    // A value of 8 is View.GONE, so the label takes no space until something makes
                    // it visible.
                    visibility = 8
                }
            }
            2 -> {
                val adapterW = StoreA21Adapter(context)
                // The selected position starts at -1, below any valid adapter index.
                adapterW.selectedPosition = - 1
                return adapterW
            }
            3 -> {
                // Kinds 3 and 13 and the fallback differ only in the theme color pair given to
                // setColors. Kinds 4, 6, 10 and 12 return an adapter with no colors set.
                return TagAdapter(context).apply {
                    setColors(intArrayOf(ContextCompat.getColor(context,R.color.common_theme_mine)),
                        intArrayOf(ContextCompat.getColor(context,R.color.common_theme_mine_bg)))
                }
            }
            4 -> {
                return TagAdapter(context)
            }
            5 -> {
                // In horizontal orientation, a span count of 2 lays items out in two rows that
                // scroll sideways, not reversed.
                return GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false)
            }
            6 -> {
                return TagAdapter(context)
            }
            7 -> {
                return ClassifyListAdapter(context)
            }
            8 -> {
                // Needs a registered CacheDirResolver; without one, the non-null assertion throws.
                // The cache lives in a "coil_image_cache" subfolder, and its size is capped at
                // 0.02, which is 2% of the available disk space.
                return DiskCache.Builder().directory(ServiceLocator.getInstance().getService(CacheDirResolver::class.java)?.getCacheDir(context)!!.resolve("coil_image_cache")).maxSizePercent(0.02).build();
            }
            9 -> {
                return VideoListAdapter(context, true)
            }
            10 -> {
                return TagAdapter(context)
            }
            11 -> {
                return ImageView(context)
            }
            12 -> {
                return TagAdapter(context)
            }
            13 -> {
                return TagAdapter(context).apply {
                    setColors(intArrayOf(ContextCompat.getColor(context, R.color.candy_theme_mine)),
                        intArrayOf(ContextCompat.getColor(context,R.color.candy_theme_mine_bg)))
                }
            }
            else -> {
                return TagAdapter(context).apply {
                    setColors(intArrayOf(ContextCompat.getColor(context,R.color.dark_yellow_theme_mine)),
                        intArrayOf(ContextCompat.getColor(context,R.color.dark_yellow_theme_mine_bg)))
                }
            }
        }
    }
}
