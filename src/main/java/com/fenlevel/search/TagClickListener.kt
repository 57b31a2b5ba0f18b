/*
 * Handles taps on search tags: it reads the word stored under R.id.search_tag on the tapped view,
 * writes it into the activity's search box and calls doSearch with it. A missing or non-String
 * tag, a collected activity or a null binding skips the search, but the click is still tracked.
 */
package com.fenlevel.search

import android.view.View
import com.fenlevel.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TagClickListener(val searchIndexView: SearchIndexView,val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Both branches run the same code, so modes 0 and 1 and any other value act alike.
        when (mode) {
            0 -> {
                val word = v?.getTag(R.id.search_tag) as? String
                if (word != null) {
                    searchIndexView.searchIndexCallback.activityRef.get()?.let { activity ->
                        activity.binding?.let { binding ->
                            binding.searchEdit.setText(word)
                            activity.doSearch(word)
                        }
                    }
                }
            }

            else -> {
                val word = v?.getTag(R.id.search_tag) as? String
                if (word != null) {
                    searchIndexView.searchIndexCallback.activityRef.get()?.let { activity ->
                        activity.binding?.let { binding ->
                            binding.searchEdit.setText(word)
                            activity.doSearch(word)
                        }
                    }
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
