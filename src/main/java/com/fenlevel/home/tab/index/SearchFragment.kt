/*
 * The index tab's search page: it opens the search screen (SearchActivity) and gives its place
 * back, so Back from the search returns to the tab.
 */
package com.fenlevel.home.tab.index

import android.content.Intent
import android.os.Bundle
import com.fenlevel.search.SearchActivity

class SearchFragment : NavigationBarFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(requireContext(), SearchActivity::class.java))
        parentFragmentManager.popBackStack()
    }
}
