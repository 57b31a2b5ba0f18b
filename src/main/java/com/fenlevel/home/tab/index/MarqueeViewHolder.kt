package com.fenlevel.home.tab.index

import android.view.View

import com.tormelin.frame.inflate.AsyncViewStub
import com.tormelin.frame.inflate.BaseViewStubHolder
import com.tormelin.widgets.MarqueeView
import com.fenlevel.account.AdFlowController
import com.fenlevel.databinding.LayoutMarqueeViewBinding

import widget.MarqueeStartTask

class MarqueeViewHolder(stub: AsyncViewStub) : BaseViewStubHolder(stub) {
    var binding: LayoutMarqueeViewBinding? = null

    /** IndexTabViewHolder turns it off on API 27 and below. */
    var marqueeEnabled = true

    override fun bindView(view: View) {
        val marqueeView = view as MarqueeView<TextMessage>
        binding = LayoutMarqueeViewBinding(marqueeView)
        // getOrNull ignores positions outside the list, and items with a null or blank swfUrl do
        // nothing on click.
        marqueeView.setOnItemClickListener { position, textView, messages ->
            val item = messages?.getOrNull(position)
            if (item != null && !item.swfUrl.isNullOrBlank()) {
                AdFlowController.jumpToWeb(item)
            }
        }
    }

    override fun bindData(view: View?, data: Any?) {
        // Unchecked cast: a non-list throws ClassCastException, but element types are not checked
        // here.
        @Suppress("UNCHECKED_CAST") val messages = data as ArrayList<TextMessage>?
        binding?.run {
            val marqueeView = root
            val inAnimId = marqueeView.inAnimId
            val outAnimId = marqueeView.outAnimId
            // Null or empty data keeps the current messages and does not start the marquee.
            // Nothing happens before bindView sets binding.
            if (messages.isNullOrEmpty()) return
            marqueeView.setMessages(messages)
            // Posted, so the start runs on a later main-loop turn after setMessages has returned.
            // With the marquee off, the first message stands still.
            marqueeView.post(MarqueeStartTask(marqueeView, inAnimId, outAnimId, this@MarqueeViewHolder.marqueeEnabled))
        }
    }
}
