/*
 * Stand-in for DslTabLayout (com.github.angcyo.DslTablayout, served only by JitPack, which is not
 * reachable here; renamed members keep the names the code calls): a row of tabs, one
 * per child view, laid out side by side (the row scrolls sideways when it is wider than the view).
 * A tap selects a tab; the selected one gets its configuration's background and the indicator.
 */
package com.angcyo.tablayout

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.math.max

open class DslTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    /** The configuration, once one is set. */
    @JvmField
    var l: DslTabLayoutConfig? = null
    val dslSelector = DslSelector(this)
    val tabIndicator = DslTabIndicator(this)
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var slideOffset = 0f
    private var slide: ValueAnimator? = null

    /**
     * This stub reads no tab settings from attrs and passes them only to ViewGroup, unlike the
     * library's DslTabLayout, which takes its indicator, item and highlight settings from its tab_
     * XML attributes.
     */
    init {
        setWillNotDraw(false)
        dslSelector.listeners.add { from, to, _ -> moveTo(from, to) }
    }

    fun setTabLayoutConfig(config: DslTabLayoutConfig?) {
        l = config
        invalidate()
    }

    fun setCurrentItem(index: Int, fromUser: Boolean = false) {
        if (dslSelector.visibleViews.size != childCount) dslSelector.h()
        dslSelector.select(index, fromUser)
    }

    /** Listens to selection changes: from, to and whether a tap made it. */
    fun addOnSelectListener(listener: (from: Int, to: Int, fromUser: Boolean) -> Unit) {
        dslSelector.listeners.add(listener)
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener { setCurrentItem(dslSelector.visibleViews.indexOf(it), true) }
        dslSelector.h()
    }

    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        dslSelector.h()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = paddingLeft + paddingRight
        var height = 0
        val childHeightSpec = getChildMeasureSpec(heightMeasureSpec, paddingTop + paddingBottom, LayoutParams.WRAP_CONTENT)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec)
            width += child.measuredWidth
            height = max(height, child.measuredHeight)
        }
        height += paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(width, widthMeasureSpec),
            resolveSize(max(height, suggestedMinimumHeight), heightMeasureSpec)
        )
    }

    /**
     * Tabs are laid out only from left to right here, whereas the library's DslTabLayout can also
     * stack them vertically through its orientation setting.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x = paddingLeft
        val innerHeight = b - t - paddingTop - paddingBottom
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val top = paddingTop + (innerHeight - child.measuredHeight) / 2
            child.layout(x, top, x + child.measuredWidth, top + child.measuredHeight)
            x += child.measuredWidth
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        val selected = dslSelector.visibleViews.getOrNull(dslSelector.selectedIndex)
        val config = l
        if (selected != null && config != null && config.backgroundColor != 0) {
            backgroundPaint.color = config.backgroundColor
            canvas.drawRect(selected.left + slideOffset, selected.top.toFloat(),
                selected.right + slideOffset, selected.bottom.toFloat(), backgroundPaint)
        }
        super.dispatchDraw(canvas)
        if (selected != null) tabIndicator.draw(canvas, selected, slideOffset)
    }

    private fun moveTo(from: Int, to: Int) {
        slide?.cancel()
        val views = dslSelector.visibleViews
        val old = views.getOrNull(from)
        val new = views.getOrNull(to)
        if (old != null && new != null && l?.isEnableBackgroundAnim == true) {
            slide = ValueAnimator.ofFloat((old.left - new.left).toFloat(), 0f).apply {
                duration = 240
                addUpdateListener { slideOffset = it.animatedValue as Float; invalidate() }
                start()
            }
        } else {
            slideOffset = 0f
        }
        new?.let { scrollToShow(it) }
        invalidate()
    }

    private fun scrollToShow(tab: View) {
        val maxScroll = max(0, measuredContentWidth() - width)
        val target = (tab.left + tab.width / 2 - width / 2).coerceIn(0, maxScroll)
        scrollTo(target, 0)
    }

    private fun measuredContentWidth(): Int {
        var w = paddingLeft + paddingRight
        for (i in 0 until childCount) getChildAt(i).takeIf { it.visibility != View.GONE }?.let { w += it.measuredWidth }
        return w
    }
}
