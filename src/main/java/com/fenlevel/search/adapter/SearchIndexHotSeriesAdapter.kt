/*
 * The recommended series of the search index screen, shown like the search results; the screen
 * gives the click listener.
 */
package com.fenlevel.search.adapter

import android.content.Context

class SearchIndexHotSeriesAdapter(context: Context?) : SearchResultAdapter(context)
