/*
 * Links the search screen's index and result views back to the screen (held weakly): the views
 * reach its search box through activityRef, and the result list loads its next page here.
 */
package com.fenlevel.search

import java.lang.ref.WeakReference

class SearchCallback(val activityRef: WeakReference<SearchActivity>) {
    fun loadMore() {
        val model = activityRef.get()?.getViewModel() ?: return
        model.doSearchImpl(model.keyWord, false)
    }
}
