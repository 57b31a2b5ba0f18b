/*
 * Shows the personal tab's menu items (the view model's listData) in the tab's menu list.
 */
package com.fenlevel.home.tab.personal

import androidx.lifecycle.Observer

class EmailSuggestFilter(val fragment: PersonalFragment) : Observer<ArrayList<PersonalMenuItem>?> {
    override fun onChanged(value: ArrayList<PersonalMenuItem>?) {
        (fragment.contentHolder as? PersonalTabState)?.menuAdapter?.setDataList(value)
    }
}
