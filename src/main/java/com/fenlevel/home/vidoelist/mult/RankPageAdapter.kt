package com.fenlevel.home.vidoelist.mult

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The pages of the multi-list screen: one list fragment per rank list that the screen was given.
 */
class RankPageAdapter(private val activity: MultVideoListActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = activity.lists.size

    override fun createFragment(position: Int): Fragment = MultVideoListFragment.newInstance(activity.lists[position].listId)
}
