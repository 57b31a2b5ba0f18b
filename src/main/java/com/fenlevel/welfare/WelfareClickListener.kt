package com.fenlevel.welfare

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenlevel.R

/**
 * Clicks on the welfare page's own buttons: kind 1 the back button closes the screen that hosts
 * the page; kind 2 the floating button scrolls the list back to the top. Kind 0 (the header
 * image, kept hidden) does nothing.
 */
class WelfareClickListener(private val holder: WelfareFragmentViewHolder, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> holder.fragment.activity?.finish()
            2 -> holder.view.findViewById<RecyclerView>(R.id.recyclerView)?.smoothScrollToPosition(0)
        }
    }
}
