/*
 * Holds the lists and the recommend title that bindData shows.
 */
package com.fenlevel.search

data class SearchIndexData(
    val history:ArrayList<Any> = ArrayList(),
    val hot:ArrayList<Any> = ArrayList(),
    val recommend:ArrayList<Any> = ArrayList(),
    var recommendTitle:String = "",
)
