/*
 * Serializable model for a single home tab. The id chooses the tab kind from the companion
 * constants, and only ACTION entries use the actionUrl, actionImg and actionOrigin fields that the
 * refresh code fills.
 */
package com.fenlevel.home.tab

import androidx.annotation.DrawableRes
import com.fenlevel.network.data.ActivityItem
import java.io.Serializable

class HomeTabData : Serializable {
    companion object {
        const val FOR_YOU = 0
        const val INDEX = 1
        const val PERSONAL = 3
        const val ACTION = 4
        const val WELFARE = 5
    }

    @DrawableRes
    var drawableId: Int = 0

    /**
     * The default here is -1, while drawableId defaults to 0.
     */
    @DrawableRes
    var blackDrawableId: Int = -1

    var id: Int = 0
    var text: String? = ""

    var fragmentTag: String? = ""
    var tipText: CharSequence? = ""

    /**
     * Written together with actionImg and actionOrigin whenever an ACTION tab is inserted or
     * updated.
     */
    var actionUrl: String = ""
    var actionImg: String = ""
    var actionOrigin: ActivityItem? = null
}
