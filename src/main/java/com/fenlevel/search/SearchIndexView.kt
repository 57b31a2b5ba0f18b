/*
 * Drives the search index panel, which inflates from an async view stub: onViewInflated wires the
 * binding, layout managers, adapters and click handlers, and bindData fills the panel from a
 * SearchIndexData. The binding stays null until inflation, so setExpanded, the visibility setters
 * and bindData change nothing before then; only the expanded flag is kept for later. bindData
 * shows or hides each tag section by whether its list is empty and paints the recommend title with
 * a gradient.
 */
package com.fenlevel.search

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.view.View
import androidx.core.content.ContextCompat
import com.tormelin.frame.inflate.ActivityViewStubHolder
import com.tormelin.frame.inflate.AsyncViewStub
import com.fenlevel.R
import com.fenlevel.common.CommonUtils
import com.fenlevel.common.SimpleHGapItemDecorator
import com.fenlevel.databinding.SearchIndexLayoutBinding
import com.fenlevel.search.adapter.SearchIndexHotSeriesAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.xiaofeng.flowlayoutmanager.Alignment
import app.callback.ClickActionWrapper
import app.callback.ClickHandler
import handler.MainHandler
import app.startup.ResourceUtils
import app.ui.DrawableUtils
import java.lang.ref.WeakReference

class SearchIndexView(viewStub: AsyncViewStub, val searchIndexCallback: SearchCallback) : ActivityViewStubHolder(viewStub),View.OnClickListener {
    var binding: SearchIndexLayoutBinding? = null
    val historyAdapter = SearchTagAdapter(context, false)

    /**
     * Used only by the guess-you-like list; the history list gets a new manager from setExpanded
     * each time.
     */
    val tagLayoutManager = CommonUtils.createFlowLayoutManager(3, Alignment.LEFT).apply {
        setAutoMeasureEnabled(true)
    }
    val hotAdapter = SearchTagAdapter(context, true)
    val expandedIcon = R.drawable.search_index_tag_expanded
    val collapsedIcon = R.drawable.search_index_tag_collapsed

    /**
     * Starts true and keeps the last setExpanded value, so onViewInflated can apply a state that
     * was set before the view existed.
     */
    private var expanded = true

    /**
     * Swaps in a fresh flow layout manager, built with 3 when expanded and 1 when collapsed, and
     * sets the matching icon; with no binding yet, only the flag changes.
     */
    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
        val lm = if (expanded) {
            CommonUtils.createFlowLayoutManager(3, Alignment.LEFT)
        } else {
            CommonUtils.createFlowLayoutManager(1, Alignment.LEFT)
        }
        lm.setAutoMeasureEnabled(true)
        binding?.run {
            searchHistoryList.layoutManager = lm
            expandIcon.setImageResource(if (this@SearchIndexView.expanded) expandedIcon else collapsedIcon)
        }
    }

    fun setHistoryVisible(visible: Boolean) {
        binding?.run {
            historyDel.visibility = if (visible) View.VISIBLE else View.GONE
            searchHistoryTitle.visibility = if (visible) View.VISIBLE else View.GONE
            searchHistoryList.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun setGuessYouLikeVisible(visible: Boolean) {
        binding?.run {
            guessYouLikeTitle.visibility = if (visible) View.VISIBLE else View.GONE
            guessYouLikeList.visibility = if (visible) View.VISIBLE else View.GONE
            guessYouLikeSwitchIcon.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }


    /**
     * Created on first access by SearchFactory; each use casts the value to
     * SearchIndexHotSeriesAdapter, so any other type throws ClassCastException.
     */
    val hotSeriesAdapter = lazy(SearchFactory(this, 1))

    override fun onViewInflated(inflated: View) {
        SearchIndexLayoutBinding.bind(inflated).let {
            this.binding = it

            // Applies the flag recorded while binding was null, since setExpanded could not reach
            // the views then.
            setExpanded(expanded)

            val space = ResourceUtils.getDimension(R.dimen.dp12).toInt()
            val historyItemDecoration = SimpleHGapItemDecorator(0, space, 0).apply { verticalGap = space }
            it.searchHistoryList.addItemDecoration(historyItemDecoration)
            // Mode 0 marks hot tags and mode 1 marks history tags; TagClickListener runs the same
            // search for both.
            hotAdapter.itemClickListener = TagClickListener(this@SearchIndexView, 0)
            historyAdapter.itemClickListener = TagClickListener(this@SearchIndexView, 1)
            it.searchHistoryList.adapter = historyAdapter

            it.guessYouLikeList.layoutManager = tagLayoutManager
            val guessYouLikeItemDecoration = SimpleHGapItemDecorator(0, space, 0).apply { verticalGap = space }
            it.guessYouLikeList.addItemDecoration(guessYouLikeItemDecoration)
            it.guessYouLikeList.adapter = hotAdapter
            it.hotSeriesList.adapter = hotSeriesAdapter.value as SearchIndexHotSeriesAdapter
            (hotSeriesAdapter.value as SearchIndexHotSeriesAdapter).itemClickListener = ClickActionWrapper(6)
            // One weak reference is shared by the delete and expand-icon handlers, which reach
            // this holder only through it.
            val weakReference = WeakReference(this)
            it.guessYouLikeSwitchIcon.setOnClickListener(this)
            it.historyDel.setOnClickListener(ClickHandler(10, this, weakReference))
            with(context){
                it.expandIcon.background = DrawableUtils.createRoundRectDrawable(ContextCompat.getColor(this,R.color.transparent),0,0,ResourceUtils.getDimension(R.dimen.dp40).toInt())
            }

            it.expandIcon.setOnClickListener(ActivityUtil(0, weakReference))
        }
    }

    /**
     * Starts true and flips only in onClick; it controls the list alone, while
     * setGuessYouLikeVisible hides the whole section.
     */
    var guessYouLikeExpanded = true

    override fun bindData(
        containerView: View,
        data: Any?
    ) {
        // Returns before any change if the view is not inflated yet or the data is null.
        val data = data as SearchIndexData?
        val binding = binding ?: return
        if (data == null) return
        // An empty history clears the adapter's list and hides the section; any other list shows
        // the section and replaces the data.
        if (data.history.isEmpty()) {
            historyAdapter.dataList.clear()
            setHistoryVisible(false)
        } else {
            setHistoryVisible(true)
            historyAdapter.setData(data.history)
        }
        // Sets the delete button's white_35 rounded background 200 ms later on the main handler,
        // once per bind.
        MainHandler.postDelayed({binding.historyDel.background = DrawableUtils.createRoundRectDrawable(
            ContextCompat.getColor(
                context,
                R.color.white_35
            ), 0, 0, ResourceUtils.getDimension(R.dimen.dp40).toInt()
        )},200)
        // When hot is empty, the section is hidden but the adapter keeps its previous tags.
        if (data.hot.isEmpty()) {
            setGuessYouLikeVisible(false)
        } else {
            setGuessYouLikeVisible(true)
            hotAdapter.setData(data.hot)
        }
        (hotSeriesAdapter.value as SearchIndexHotSeriesAdapter).setData(data.recommend)

        val recommendTitle = data.recommendTitle
        val keywordText = binding.keywordText
        // Rebuilds the shader only when the shown text differs, so binding the same title again
        // skips measuring; a title measuring 120 by 30 px gets a gradient from (0,0) to (120,30).
        if (keywordText.text.toString() != recommendTitle) {
            val rect = Rect()
            keywordText.paint.getTextBounds(recommendTitle, 0, recommendTitle.length, rect)
            // Gradient colors for the title come from a string-array resource
            val colors = context.resources.getStringArray(R.array.search_recommend_title_colors)
                .map { Color.parseColor(it) }
                .toIntArray()
            val width = rect.width().toFloat()
            val height = rect.height().toFloat()
            // The stops at 0.5 and 1 need exactly two colors in the array, since LinearGradient
            // rejects mismatched lengths; the first half is solid first color, and CLAMP holds the
            // last color past the bounds.
            val mShader = LinearGradient(
                0f, 0f, width, height,
                colors,
                floatArrayOf(0.5f, 1f),
                Shader.TileMode.CLAMP
            )
            keywordText.paint.setShader(mShader)

            keywordText.text = recommendTitle
        }
    }

    /**
     * Only the guess-you-like switch icon is handled: it flips the list and swaps the up and close
     * icons; every click, handled or not, is tracked.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.guess_you_like_switch_icon -> {
                guessYouLikeExpanded = !guessYouLikeExpanded
                binding?.guessYouLikeList?.run {
                    visibility = if (guessYouLikeExpanded)View.VISIBLE else View.GONE
                }
                if (guessYouLikeExpanded) {
                    binding?.guessYouLikeSwitchIcon?.setImageResource(R.drawable.svg_hot_search_up)
                }else{
                    binding?.guessYouLikeSwitchIcon?.setImageResource(R.drawable.svg_hot_search_close)
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
