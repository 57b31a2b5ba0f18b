/*
 * One list of the multi-list video page: its tab icon, list id and title. Handed to the page as
 * JSON (fastjson), so every field has a default for decoding.
 */
package com.fenlevel.home.vidoelist.mult

data class MultData(val icon: Int = 0, val listId: Long = 0, val title: String = "")
