/*
 * The channel pages of the index tab's pager: one StorePageControlAsyncHolder a channel, on the
 * store item layout, below the tab's top bar. Each page reports to the index tab's view holder
 * (owner) through an ActionRouter that holds it (kind 30: holder the view holder, payload a weak
 * reference to it). The pages bound so far are kept by position, so the tab finds the page in
 * front (pageAt).
 */
package com.fenlevel.home.storetab

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.fenlevel.R
import com.fenlevel.dialog.ActionRouter
import com.fenlevel.home.tab.index.IndexTabViewHolder
import java.lang.ref.WeakReference

class StorePageAdapter(val activity: FragmentActivity, val owner: IndexTabViewHolder? = null) :
    RecyclerView.Adapter<StorePageAdapter.PageHolder>() {

    class PageHolder(val page: StorePageControlAsyncHolder, parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.layout_store_item_layout, parent, false)
    ) {
        init {
            page.attachView(itemView)
        }
    }

    /** Made with the router that holds the tab's view holder (FactoryFunction 26). */
    constructor(activity: FragmentActivity, router: ActionRouter) : this(activity, router.holder as IndexTabViewHolder?)

    val items = ArrayList<StorePageAdapterData>()
    private val pages = SparseArray<StorePageControlAsyncHolder>()

    fun pageAt(position: Int): StorePageControlAsyncHolder? = pages[position]

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val topMargin = owner?.binding?.topBar?.height ?: 0
        return PageHolder(StorePageControlAsyncHolder(topMargin, ActionRouter(30, owner, WeakReference(owner))), parent)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        pages.put(position, holder.page)
        holder.page.bindData(items[position])
    }
}
