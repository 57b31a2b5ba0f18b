/*
 * One page of search results: the series rows, whether it is the last page, and isRefresh, true
 * for every page after the first, which is appended to the shown list instead of replacing it.
 */
package com.fenlevel.search

import com.fenlevel.network.data.SeriesVO

class SearchResultData {
    var list: MutableList<SeriesVO> = mutableListOf()
    var isEnd: Boolean = false
    var isRefresh: Boolean = false
    val hasMore: Boolean get() = !isEnd
}
