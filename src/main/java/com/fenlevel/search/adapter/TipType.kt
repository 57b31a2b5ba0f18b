/*
 * Kind of a search suggestion row: the first matching series, or a further series name.
 */
package com.fenlevel.search.adapter

enum class TipType {
    SERIES,
    SERIES_NAME
}
