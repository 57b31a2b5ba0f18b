/*
 * State of the personal tab: the current account and the menu rows shown for it.
 */
package com.fenlevel.home.tab.personal

import com.fenlevel.network.data.AccountRespVO

class MyListState {
    var account: AccountRespVO? = null
    var items: ArrayList<PersonalMenuItem>? = null
}
