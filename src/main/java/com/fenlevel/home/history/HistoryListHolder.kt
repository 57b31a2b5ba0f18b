/*
 * The views of the watch-history page and the adapter of its list, handed from bindViews to
 * onContentCreate through the root view's tag.
 */
package com.fenlevel.home.history

import com.fenlevel.databinding.ActivityHistorylistBinding

class HistoryListHolder(val binding: ActivityHistorylistBinding, val adapter: HistoryListAdapter)
