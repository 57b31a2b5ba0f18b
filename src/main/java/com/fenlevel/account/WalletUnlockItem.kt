/*
 * Binds one series-unlock record into a list row. onViewInflated must run first: it looks up the
 * six child views and builds binding, and bindData does nothing while binding is null. bindData
 * fills the texts and cover, then styles the row by publish status. It creates the two
 * published-state drawables on first need and reuses them on later binds of the same holder.
 * cornerRadius is read once per holder and sizes both drawables.
 */
package com.fenlevel.account

import com.fenlevel.R
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.codec.AbstractDecoder
import app.startup.ResourceUtils
import app.ui.DrawableUtils
import app.util.CommonUtils
import com.tormelin.frame.inflate.InflateViewHolder
import com.changu.imageviewlib.roundimageview.RoundedImageView
import com.fenlevel.databinding.LayoutWalletUnlockItemBinding
import com.fenlevel.network.data.SeriesUnlockRespVO

class WalletUnlockItem : InflateViewHolder(null) {
    val cornerRadius: Float = ResourceUtils.getDimensionPx(2131166569)
    var binding: LayoutWalletUnlockItemBinding? = null

    var publishedBackground: GradientDrawable? = null
    var foregroundDrawable: GradientDrawable? = null

    override fun bindData(v: View?, model: Any?) {
        // A null model returns early, while a non-null model of another type throws
        // ClassCastException from the cast.
        val vo = model as SeriesUnlockRespVO? ?: return
        val binding = binding ?: return

        // 书名
        binding.d.text = vo.seriesName
        // 封面
        AbstractDecoder.getDrawablePullover().pullForImageView(vo.coverUrl, binding.b)
        // 解锁日期
        binding.g.text = vo.createDateStr
        // 标题
        binding.c.text = vo.title
        // 发布状态
        val isPublished = vo.publishStatus == 2
        // Only publishStatus 2 counts as published; that case shows e, dims the texts and overlays
        // the cover, and any other status hides e.
        CommonUtils.setViewVisible(binding.e, isPublished)

        // 配置已发布视图
        if (isPublished && publishedBackground == null) {
            // Runs only on the first published bind of this holder; later published binds rely on
            // e keeping the background and text set here. The radius array holds zero in its first
            // four values and cornerRadius in its last four.
            publishedBackground = DrawableUtils.createCornerDrawable(
                    ContextCompat.getColor(getContext(), 2131100113),
                    floatArrayOf(0f, 0f, 0f, 0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius)
            )

            binding.e.background = publishedBackground
            binding.e.text = ResourceUtils.getStringRes(R.string.book_end)
        }
        // 设置标题颜色
        binding.d.setTextColor(ResourceUtils.getColorRes(if (isPublished) R.color.X2 else R.color.X1))
        // Set on every bind, including back to 1, so a reused row that was published does not stay
        // dimmed.
        val contentAlpha = if (isPublished) 0.7f else 1f
        binding.g.alpha = contentAlpha
        binding.c.alpha = contentAlpha
        binding.d.alpha = contentAlpha

        // Unpublished rows get a null cover overlay; published rows share one cached drawable
        // whose rounding uses cornerRadius truncated to Int, so 6.8 becomes 6.
        binding.b.foreground = if (isPublished) {
            if (foregroundDrawable == null) {
                foregroundDrawable = DrawableUtils.createRoundRectDrawable(
                        ContextCompat.getColor(getContext(), 2131100113),
                        0,
                        0,
                        cornerRadius.toInt()
                )
            }
            foregroundDrawable
        } else null

        // Only purchaseType 1 shows f; every other value hides it.
        val isBuyType = vo.purchaseType == 1
        CommonUtils.setViewVisible(binding.f, isBuyType)
    }

    override fun onViewInflated(view: View) {
        // 逐个查找必需的子View，缺少时按资源名报错
        var missingId = 2131296661
        // Same do/while(false) pattern as a block left with break: a failed lookup breaks out with
        // missingId naming the absent view, and the exception reports its resource name.
        do {
            val ivCover = ViewBindings.findChildViewById<RoundedImageView>(view, missingId) ?: break
            missingId = 2131296752
            val tvTitle = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break
            missingId = 2131297351
            val tvSeriesName = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break
            missingId = 2131297406
            val tvStatus = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break
            missingId = 2131297797
            val tvPurchaseTag = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break
            missingId = 2131297861
            val tvDate = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break
            binding = LayoutWalletUnlockItemBinding(view as ConstraintLayout, ivCover, tvTitle, tvSeriesName,
                    tvStatus, tvPurchaseTag, tvDate)
            return
        } while (false)
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
