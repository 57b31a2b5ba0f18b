package com.fenlevel.classify

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The pages of a category's page (FactoryFunction 19): the category's list, in a ClassifyFragment
 * for the classify_id that the page was opened with.
 */
class ClassifyRankPageAdapter(private val activity: ClassifyListActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = 1

    override fun createFragment(position: Int): Fragment =
        ClassifyFragment.newInstance(activity.intent.getLongExtra("classify_id", 0L))
}
