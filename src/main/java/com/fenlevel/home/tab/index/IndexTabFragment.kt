/*
 * The home index tab: channels, balances and the recently-watched card, laid out by
 * IndexTabViewHolder. Once the content shows, the channel pages are observed into the pager and the
 * newest watched series into the card, and both are requested; each resume asks for the series
 * again (IndexTabViewHolder.onResume).
 */
package com.fenlevel.home.tab.index

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.fenlevel.R

class IndexTabFragment : com.tormelin.frame.fragment.BaseAsyncFragment<IndexTabViewHolder>() {

    var viewModel: IndexViewModel? = null

    /** The store page in front (ActionRouter.onTabMovedByLogin waits for it). */
    val storePageHolder get() = contentHolder?.currentStoreHolder

    /** What ActionRouter's retries wait under: the host activity, so they stop with it. */
    val postTarget: Any? get() = activity

    /** Whether the check-in entry has shown on this tab; it shows once. */
    var checkInShown = false

    val binding get() = contentHolder!!.binding

    /** The check-in entry: its animated icon, shown at the end of the top bar. */
    val checkInView by lazy { CheckInEntry(binding.topBar) }

    class CheckInEntry(private val parent: FrameLayout) {
        fun show() {
            val icon = ImageView(parent.context)
            icon.setImageResource(R.drawable.icon_index_check_in_dynamic)
            val size = ViewGroup.LayoutParams.WRAP_CONTENT
            parent.addView(icon, FrameLayout.LayoutParams(size, size, Gravity.END or Gravity.CENTER_VERTICAL))
        }
    }

    /** Brings channel page [position] to the front, sliding to it when [smooth]. */
    fun selectTab(position: Int, smooth: Boolean) {
        contentHolder?.binding?.indexPager?.setCurrentItem(position, smooth)
    }

    override fun getPageId(): String = "200200"

    override fun getLayoutId(): Int = R.layout.fragment_index_layout

    override fun getTitle(): CharSequence? = "index"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = ViewModelProvider(this)[IndexViewModel::class.java]
    }

    override fun createContent(rootView: View): IndexTabViewHolder? {
        val model = viewModel ?: return null
        return IndexTabViewHolder(attachedActivity, rootView, model)
    }

    override fun refresh() {
        contentHolder?.refreshIfEmpty()
    }

    override fun onContentShown() {
        viewModel?.apply {
            lastWatch.observe(this@IndexTabFragment, Observer { watch ->
                val card = contentHolder?.lastViewedHolder
                if (watch != null && card != null) {
                    card.bindData(watch)
                    if (card.status == RecentlyViewHolder.Status.UNKNOWN) card.status = RecentlyViewHolder.Status.SHOW
                }
            })
            channels.observe(this@IndexTabFragment, Observer { pages ->
                val adapter = contentHolder?.pageAdapter ?: return@Observer
                adapter.items.clear()
                adapter.items.addAll(pages)
                adapter.notifyDataSetChanged()
            })
            reload()
        }
    }
}
