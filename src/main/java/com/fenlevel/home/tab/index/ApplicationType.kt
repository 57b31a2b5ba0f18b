/*
 * The page id of the app's main (index) page, as the store page reports it, given as the source
 * of pages opened from there.
 */
package com.fenlevel.home.tab.index

object ApplicationType {
    @JvmStatic
    fun getMainPageId(): String = "200200"
}
