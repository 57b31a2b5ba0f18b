/*
 * Hosts the for-you feed page. It gets a ForYouViewModel when attached and hands it to the view
 * holder built from the layout. A feed load starts on create, and again on each resume when
 * ToForYouNdAction yields a related series id. Once content is shown, ad, session and welfare live
 * data are observed through ForYouObserver instances tagged 0, 1 and 2. On destroy the view
 * model's load job and feed data are cleared.
 */
package com.fenlevel.home.tab.foryou

import com.fenlevel.R
import android.content.Context
import android.os.Bundle
import android.view.View

import com.tormelin.frame.fragment.BaseAsyncFragment
import com.tormelin.widgets.DegenerateRecyclerView
import com.facebook.appevents.cloudbridge.c_2
import com.fenlevel.welfare.WelfareLiveData
import com.fenlevel.zone.ndaction.ToForYouNdAction

class ForYouFragment : BaseAsyncFragment<ForYouFragmentViewHolder>() {

    var viewModel: ForYouViewModel? = null
    var recyclerView: DegenerateRecyclerView? = null

    override fun getPageId(): String {
        return "204700"
    }

    override fun getLayoutId(): Int {
        return R.layout.acty_foryou_feed
    }

    override fun getTitle(): CharSequence? {
        return "for you"
    }

    override fun refresh() {
        // refresh does nothing while feed data is held. With data null, it calls loadFeed only
        // when loadJob is null or no longer active, so a running request is not started twice.
        viewModel?.takeIf {
            it.feedData.value == null
        }?.apply {
            val load = loadJob
            if (load == null || !load.isActive) {
                viewModel?.loadFeed()
            }
        }
    }

    override fun createContent(view: View): ForYouFragmentViewHolder {
        val holder = ForYouFragmentViewHolder(this, attachedActivity, view)
        holder.viewModel = viewModel
        return holder
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // onAttach runs before onCreate, so onCreate and the later callbacks find the view model
        // already set.
        viewModel = getViewModel(ForYouViewModel::class.java)
    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        viewModel?.apply {
            // seriesId is seeded only when c_2.g returns false for the fetched id, but loadFeed
            // runs either way, so the first load happens even without a related series.
            ToForYouNdAction.fetchRelateSeriesId().takeIf {
                !c_2.g(it)
            }?.apply {
                viewModel?.seriesId = this
            }
            loadFeed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel?.apply {
            loadJob = null
            feedData.value = null
        }
    }

    override fun onResume() {
        super.onResume()
        // Unlike onCreate, a resume reloads only when an id passes the c_2.g check; whenever one
        // does, it replaces seriesId and starts another loadFeed.
        ToForYouNdAction.fetchRelateSeriesId().takeIf {
            !c_2.g(it)
        }?.let { relateSeriesId ->
            viewModel?.apply {
                seriesId = relateSeriesId
                loadFeed()
            }
        }
    }

    override fun onContentShown() {
        viewModel?.apply {
            // The integer tells each ForYouObserver its source: 0 is ads, 1 is session, 2 is
            // welfare. All three are bound to this fragment's lifecycle.
            adLiveData.observe(this@ForYouFragment, ForYouObserver(this@ForYouFragment, 0))
            sessionLiveData.observe(this@ForYouFragment, ForYouObserver(this@ForYouFragment, 1))
        }
        WelfareLiveData.liveData.observe(this@ForYouFragment, ForYouObserver(this@ForYouFragment, 2))
    }

}
