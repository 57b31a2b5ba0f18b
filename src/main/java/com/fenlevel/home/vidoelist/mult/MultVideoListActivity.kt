/*
 * The multi-list video page: the lists handed over as JSON under "rankList" (MultData), one tab
 * each with its title, and under the tabs the series of the chosen list (MultVideoListFragment).
 * Without lists the page closes.
 */
package com.fenlevel.home.vidoelist.mult

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.fenlevel.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class MultVideoListActivity : BaseActivity() {
    var lists: List<MultData> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lists = JSON.parseArray(intent.getStringExtra("rankList") ?: "[]").map {
            val item = it as JSONObject
            MultData(item.getIntValue("icon"), item.getLongValue("listId"), item.getString("title") ?: "")
        }
        if (lists.isEmpty()) {
            finish()
            return
        }
        val tabs = TabLayout(this).apply { tabMode = TabLayout.MODE_SCROLLABLE }
        val pager = ViewPager2(this)
        pager.adapter = RankPageAdapter(this)
        TabLayoutMediator(tabs, pager) { tab, position -> tab.text = lists[position].title }.attach()
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        root.addView(tabs, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
    }
}
