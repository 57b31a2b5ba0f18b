/*
 * Shows a series' tags in a RecyclerView as a flow of chips, with two row kinds chosen by
 * TagItem.type. Type 1 becomes a label chip with an optional icon, and any other type becomes a
 * plain text chip. setupRecyclerView connects a flow layout manager, a 2dp gap decoration and this
 * adapter to a RecyclerView. Holders read the corner radius and colors from the adapter only in
 * their constructors, so setColors must be called before holders are created for its colors to
 * appear. Binding data only changes text and icon.
 */
package com.fenlevel.common

import analytics.Logger
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.math.MathUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.codec.AbstractDecoder
import app.startup.ResourceUtils
import app.ui.DrawableUtils
import com.tormelin.zone.adapter.AbsRecycleViewAdapter
import com.tormelin.zone.adapter.AbsRecycleViewHolder
import com.fenlevel.ApplicationInit
import com.fenlevel.R
import com.fenlevel.databinding.SeriesDetailLabelTagItemBinding
import com.fenlevel.databinding.SeriesDetailTagItemBinding
import com.xiaofeng.flowlayoutmanager.Alignment

open class TagAdapter constructor(
    context: Context
) : AbsRecycleViewAdapter<TagItem, AbsRecycleViewHolder<TagItem>>(context)  {
    /**
     * Optional palettes set by setColors. While they are null, getTextColor and getBackgroundColor
     * fall back to gray color resources.
     */
    private var textColors: IntArray? = null
    private var backgroundColors: IntArray? = null
    override fun onCreateViewHolder(
        viewType: Int,
        parent: ViewGroup
    ): AbsRecycleViewHolder<TagItem> {
        // View type 1 gets the label layout. Every other value, including the 0 returned when item
        // lookup fails, gets the plain tag layout.
        return when (viewType) {
            1 -> {
                LableHolder(inflateView(R.layout.series_detail_label_tag_item, parent), this)
            }
            else -> {
                TagHolder(inflateView(R.layout.series_detail_tag_item, parent), this)
            }
        }
    }
    override fun getItemViewType(position: Int): Int {
        // Any exception from getItem is reported and mapped to type 0, so view creation still goes
        // ahead with the plain tag layout.
        return try {
            getItem(position).type
        } catch (e : Exception) {
            Logger.reportCrash(5, e)
            0
        }
    }

    /**
     * Plain text chip whose root view is itself the TextView. The binding is built by hand from
     * that one view, and the background and text color are fixed once in the constructor.
     */
    class TagHolder : AbsRecycleViewHolder<TagItem>{
        private val binding : SeriesDetailTagItemBinding
        constructor(view: View, adapter : TagAdapter) : super(
            view
        ) {
            val rootView = this.itemView
            if (rootView == null) {
                throw NullPointerException("rootView")
            }
            val textView = rootView as TextView
            binding = SeriesDetailTagItemBinding(textView, textView)
            val corner = adapter.getCornerRadius()
            val context = textView.context
            // Colors are taken from the adapter only here and kept across rebinds, so a later
            // setColors call affects only holders created after it.
            rootView.background = DrawableUtils.createRoundRectDrawable(adapter.getBackgroundColor(), 0, 0, corner)
            textView.setTextColor(adapter.getTextColor())
        }


        /**
         * Only the text is rebound. A null item, or one without typeItem, leaves the previous text
         * in place on a recycled view.
         */
        override fun bindData(position: Int, data: TagItem?) {
            binding.also { d ->
                data?.typeItem?.also {e->
                    d.textView.text = e.typeName
                }
            }
        }
    }

    /**
     * Label chip: a LinearLayout holding an icon and a text view, which are looked up by ID and
     * bundled into the binding by hand.
     */
    class LableHolder : AbsRecycleViewHolder<TagItem>{
        private val binding : SeriesDetailLabelTagItemBinding
        constructor(view: View, adapter : TagAdapter) : super(
            view
        ) {
            val rootView = this.itemView
            val icon = ViewBindings.findChildViewById<ImageView>(rootView, R.id.icon)
            val textView = ViewBindings.findChildViewById<TextView>(rootView, R.id.text)
            // The exception names the missing child by its resource name. The icon is named first
            // when both children are absent.
            if (icon == null || textView == null){
                val k = if (icon == null) R.id.icon else R.id.text
                val name = rootView.resources.getResourceName(k)
                throw NullPointerException("Missing required view with ID: $name")
            }
            binding = SeriesDetailLabelTagItemBinding(rootView as LinearLayout, icon, textView)
            val corner = adapter.getCornerRadius()
            val context = rootView.context
            // Unlike TagHolder, the background is always c_ffe0e5 taken from the application
            // context. Only the corner radius follows the adapter.
            val color = ContextCompat.getColor(ApplicationInit.appContext,R.color.c_ffe0e5)
            rootView.background = DrawableUtils.createRoundRectDrawable(color, 0, 0, corner)
        }

        override fun bindData(position: Int, data: TagItem?) {
            val item = data
            if (item != null){
                item.labelItem?.also {lableItem->
                    val icon = lableItem.icon
                    val d = binding
                    // The icon is hidden explicitly when the value is empty because holders are
                    // recycled. Otherwise an icon from a previously bound label would stay
                    // visible.
                    if (icon.isNotEmpty()){
                        AbstractDecoder.getDrawablePullover().pullForImageView(lableItem.icon,d.icon)
                        d.icon.visibility = View.VISIBLE
                    }else {
                        d.icon.visibility = View.GONE
                    }
                    d.textView.text = lableItem.label
                }
            }
        }
    }
    fun setupRecyclerView(tags : RecyclerView){
        // Uses direction 1 with LEFT alignment, which createFlowLayoutManager swaps to RIGHT on
        // right-to-left layouts. Auto-measure lets the RecyclerView size itself to its wrapped
        // rows.
        val layoutManager = CommonUtils.createFlowLayoutManager(1, Alignment.LEFT)
        layoutManager.isAutoMeasureEnabled = true
        tags.layoutManager = layoutManager
        tags.addItemDecoration(SimpleHGapItemDecorator(0, ResourceUtils.getDimensionPx(R.dimen.dp_2).toInt(), 0))
        tags.adapter = this
    }

    /**
     * Returns dp_12 in pixels, truncated to an Int. Subclasses can override it to change the chip
     * shape.
     */
    open fun getCornerRadius(): Int {
        return ResourceUtils.getDimensionPx(R.dimen.dp_12).toInt()
    }

    open fun getBackgroundColor(): Int {
        val colors = this.backgroundColors
        // The clamp is always applied to index 0, so only the first color of a non-empty palette
        // is ever used. For example, [A, B] yields A.
        return if (colors != null && colors.isNotEmpty()) colors[MathUtils.clamp(
            0,
            0,
            colors.size - 1
        )] else ContextCompat.getColor(context, R.color.c_f9_gray)
    }

    open fun getTextColor(): Int {
        val colors = this.textColors
        return if (colors != null && colors.isNotEmpty()) colors[MathUtils.clamp(
            0,
            0,
            colors.size - 1
        )] else ContextCompat.getColor(context, R.color.c_56_gray)
    }

    /**
     * Both palettes are replaced together or not at all. If either array is empty, the call is
     * ignored and the previous palettes stay.
     */
    fun setColors(textColors: IntArray, backgroundColors: IntArray) {
        if (textColors.isEmpty() || backgroundColors.isEmpty()){
            return
        }

        this.textColors = textColors
        this.backgroundColors = backgroundColors
    }
}
