/*
 * Wraps one list of search tips, empty by default.
 */
package com.fenlevel.search

data class SearchTipData(
    val tipList:ArrayList<Any> = ArrayList()
)
