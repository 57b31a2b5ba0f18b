/*
 * Keeps one page fragment per home tab inside MainActivity's container and shows the selected
 * one, hiding the others. pendingBuild is set while the home pages still have to be built (cleared
 * once the app returns from the background).
 */
package com.fenlevel.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fenlevel.R
import com.fenlevel.home.tab.HomeTabData
import com.fenlevel.home.tab.foryou.ForYouFragment
import com.fenlevel.home.tab.index.IndexTabFragment
import com.fenlevel.home.tab.personal.PersonalFragment
import com.fenlevel.welfare.WelfareFragment

class HomeFragments(val activity: FragmentActivity) {

    companion object {
        @JvmField
        var pendingBuild = false

        @JvmStatic
        fun currentFragment(activity: MainActivity): Fragment? = activity.tabHolder?.currentFragment
    }

    var currentFragment: Fragment? = null
        private set

    fun show(entry: HomeTabData) {
        val manager = activity.supportFragmentManager
        val tag = entry.fragmentTag ?: "home_tab_${entry.id}"
        var fragment = manager.findFragmentByTag(tag)
        val transaction = manager.beginTransaction()
        // Every other tab page is hidden, those that the home restored after a recreate too.
        manager.fragments.filter { it !== fragment && it.id == R.id.home_content }.forEach { transaction.hide(it) }
        if (fragment == null) {
            fragment = create(entry.id) ?: return
            transaction.add(R.id.home_content, fragment, tag)
        } else {
            transaction.show(fragment)
        }
        // At once, so that a tab chosen again before the next frame finds its page instead of making a second one.
        transaction.commitNowAllowingStateLoss()
        currentFragment = fragment
    }

    private fun create(tabId: Int): Fragment? = when (tabId) {
        HomeTabData.FOR_YOU -> ForYouFragment()
        HomeTabData.INDEX -> IndexTabFragment()
        HomeTabData.WELFARE -> WelfareFragment()
        HomeTabData.PERSONAL -> PersonalFragment()
        else -> null
    }
}
