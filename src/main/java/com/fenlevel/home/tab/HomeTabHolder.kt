/*
 * The home screen's bottom tab bar: its tabs (HomeTabData), their adapter, the bar and the view
 * that covers the content while the tabs are refreshed. A click on a tab opens its page through
 * HomeFragments; a tap on the action tab's image runs its action (ActionRouter 8). The welfare tab's tip is cleared there. refreshTabs rebuilds the default tabs
 * and fetches the activity tab (refreshTabActivityData).
 */
package com.fenlevel.home.tab

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.FactoryFunction
import com.fenlevel.R
import com.fenlevel.dialog.ActionRouter
import com.fenlevel.home.HomeFragments
import com.tormelin.zone.adapter.AbsRecycleViewAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class HomeTabHolder(val activity: FragmentActivity, root: View) {

    companion object {
        /**
         * Shows the page of the tab; the action tab has no page.
         */
        @JvmStatic
        fun openTab(holder: HomeTabHolder, entry: HomeTabData) {
            if (entry.id == HomeTabData.ACTION) return
            holder.fragments.show(entry)
        }
    }

    val tabView: View = root.findViewById(R.id.home_tab_layout)
    val tabRecyclerView: RecyclerView = root.findViewById(R.id.home_tab_list)
    val contentView: View = root.findViewById(R.id.home_tab_loading)

    /** Built on first use by FactoryFunction 23 with DispatchLambda 20 for the colour mode. */
    private val adapterLazy = lazy { FactoryFunction(this, 23).invoke() }
    val adapter: HomeTabAdapter get() = adapterLazy.value as HomeTabAdapter

    /** Set once the action tab has been tapped. */
    var actionClicked = false
    val fragments = HomeFragments(activity)
    val currentFragment: Fragment? get() = fragments.currentFragment

    init {
        adapter.itemClickListener = View.OnClickListener { v ->
            (v.getTag(AbsRecycleViewAdapter.ITEM_TAG) as? HomeTabData)?.let { openTab(this, it) }
        }
        // The action tab's image tells the adapter's listener, which runs the tab's action.
        adapter.setItemCallback(ActionRouter(8, this, WeakReference(this)))
        tabRecyclerView.adapter = adapter
        tabRecyclerView.layoutManager = GridLayoutManager(activity, 1)
    }

    /**
     * Rebuilds the default tabs (for you, index, welfare, personal), keeps the action tab when
     * keepAction is set, and fetches the activity tab again.
     */
    fun refreshTabs(keepAction: Boolean) {
        val action = if (keepAction) adapter.items.firstOrNull { it.id == HomeTabData.ACTION } else null
        adapter.items.clear()
        adapter.items.add(tab(HomeTabData.FOR_YOU, R.drawable.home_tab_for_you, R.string.home_tab_for_you))
        adapter.items.add(tab(HomeTabData.INDEX, R.drawable.home_tab_index, R.string.home_tab_index))
        adapter.items.add(tab(HomeTabData.WELFARE, R.drawable.home_tab_welfare, R.string.home_tab_welfare))
        adapter.items.add(tab(HomeTabData.PERSONAL, R.drawable.home_tab_personal, R.string.home_tab_personal))
        if (action != null) adapter.items.add(adapter.items.size / 2, action)
        (tabRecyclerView.layoutManager as GridLayoutManager).spanCount = adapter.items.size
        adapter.notifyDataSetChanged()
        activity.lifecycleScope.launch(Dispatchers.IO) { refreshTabActivityData() }
    }

    private fun tab(id: Int, drawable: Int, text: Int) = HomeTabData().apply {
        this.id = id
        drawableId = drawable
        this.text = activity.getString(text)
        fragmentTag = "home_tab_$id"
    }
}
