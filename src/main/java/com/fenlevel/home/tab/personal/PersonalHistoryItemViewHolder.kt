/*
 * Binds one watch-history row: the series title, a watched/last episode progress text and the
 * cover image loaded into the thumbnail.
 */
package com.fenlevel.home.tab.personal

import android.view.View

import com.tormelin.frame.inflate.AsyncViewStub
import com.tormelin.frame.inflate.BaseItemViewStubHolder
import com.fenlevel.R
import com.fenlevel.databinding.LayoutPersonalHistoryItemBinding
import com.fenlevel.network.data.Rows

import app.codec.AbstractDecoder
import app.startup.ResourceUtils
import app.startup.StringFormat

class PersonalHistoryItemViewHolder(stub: AsyncViewStub?) :
        BaseItemViewStubHolder<Rows>(stub) {
    var binding: LayoutPersonalHistoryItemBinding? = null

    override fun bindViews(view: View) {
        binding = LayoutPersonalHistoryItemBinding.bind(view)
    }

    override fun bindData(view: View, data: Rows?) {
        // Nothing changes if the views are not bound yet or the data is null.
        this.binding?.run {
            data?.let { item ->
                title.text = item.seriesName
                // The same template is formatted twice; for example, watchNum 3 and lastEpis 20
                // give the template filled with 3, a slash, then the template filled with 20.
                val template = ResourceUtils.getStringRes(R.string.episode_title)
                val watched = StringFormat.format(template, null, item.watchNum.toString())
                val last = StringFormat.format(template, null, item.lastEpis.toString())
                val progress = "$watched/$last"
                progressNum.text = progress
                AbstractDecoder.getDrawablePullover().pullForImageView(item.coverUrl, 0, thumb)
            }
        }
    }
}
