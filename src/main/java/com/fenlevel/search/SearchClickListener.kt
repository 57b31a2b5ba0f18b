/*
 * Clicks in the search screen's rows, chosen by kind (the row holder is kept for the kind that
 * needs it). Kind 24: a suggestion's series-type tag opens the list of that type.
 */
package com.fenlevel.search

import android.view.View
import app.util.CommonUtils
import com.fenlevel.network.data.TypeItemVOList
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SearchClickListener(val holder: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            24 -> {
                // The row stores the shown type under this key, or null when it shows none.
                val type = v.getTag(2131297759) as TypeItemVOList?
                if (type != null) CommonUtils.startClassifyListActivity(v.context, type.typeName, type.typeId)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
