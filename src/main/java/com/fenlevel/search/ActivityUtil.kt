/*
 * Clicks in the search index screen, chosen by kind; the screen is held weakly. Kind 0 is the
 * history's expand icon: it switches the history tags between all rows and one row. The history
 * starts expanded, and only this listener changes it.
 */
package com.fenlevel.search

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.lang.ref.WeakReference

class ActivityUtil(val kind: Int, val ref: WeakReference<SearchIndexView>) : View.OnClickListener {
    private var expanded = true

    override fun onClick(v: View) {
        when (kind) {
            0 -> ref.get()?.let {
                expanded = !expanded
                it.setExpanded(expanded)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
