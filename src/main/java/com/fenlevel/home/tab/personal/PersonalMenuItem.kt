/*
 * One row of the personal tab's menu: the type code that a click dispatches on, its icon and
 * title resources, and whether its red badge shows.
 */
package com.fenlevel.home.tab.personal

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class PersonalMenuItem(val type: Int, @DrawableRes val iconId: Int, @StringRes val titleId: Int) {
    var showTag: Boolean = false
}
