/*
 * The suggestion list shown while typing on the search screen; it shows the latest suggestions
 * of the view model (SearchTipData) through SearchTipAdapter.
 */
package com.fenlevel.search

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlevel.search.adapter.SearchTipAdapter
import com.tormelin.frame.inflate.ActivityViewStubHolder
import com.tormelin.frame.inflate.AsyncViewStub

class SearchTipAdapterHolder(viewStub: AsyncViewStub) : ActivityViewStubHolder(viewStub) {
    val tipAdapter = lazy(SearchFactory(this, 3))

    override fun onViewInflated(inflated: View) {
        val list = inflated as RecyclerView
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = tipAdapter.value as SearchTipAdapter
    }

    override fun bindData(containerView: View, data: Any?) {
        val tips = data as SearchTipData? ?: return
        (tipAdapter.value as SearchTipAdapter).setData(tips.tipList)
    }
}
