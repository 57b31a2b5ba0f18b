/*
 * The series of a series-list page, each a cover with its name. A tap goes to itemClickListener
 * with the row's view and series. Later pages are appended (addData).
 */
package com.fenlevel.home.vidoelist.mult

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenlevel.common.view.StoreCoverView
import com.fenlevel.databinding.StoreH2ChildItemLayoutBinding
import com.fenlevel.network.data.Series

class VideoListAdapter(context: Context? = null, multList: Boolean = false) :
    RecyclerView.Adapter<VideoListAdapter.SeriesRow>() {

    /**
     * The rows are owned by the adapter. setData and addData copy the given lists into it.
     */
    val items = ArrayList<Series>()
    var itemClickListener: ((View, Series) -> Unit)? = null

    /**
     * Every row is replaced. A null list clears the rows, and the whole list is redrawn.
     */
    fun setData(list: List<Series>?) {
        items.clear()
        if (list != null) items.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: List<Series>?) {
        // A null or empty page changes nothing and notifies nothing.
        if (list.isNullOrEmpty()) return
        // The inserted range starts at the old size. For example, with 20 rows an added page of 10
        // notifies positions 20 to 29.
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeriesRow {
        val binding = StoreH2ChildItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The small cover type is set once, when the row's view is created, not on each bind.
        binding.cover.setCoverType(StoreCoverView.CoverType.COVER_TYPE_SMALL)
        return SeriesRow(binding)
    }

    override fun onBindViewHolder(holder: SeriesRow, position: Int) {
        val series = items[position]
        // A series without seriesVO keeps its row's space (INVISIBLE) with a blank name. Both
        // branches set every field, so a recycled row shows nothing left over.
        series.seriesVO?.let {
            holder.binding.cover.visibility = View.VISIBLE
            holder.binding.cover.bindSeries(it)
            holder.binding.seriesName.text = it.seriesName
        } ?: run {
            holder.binding.cover.visibility = View.INVISIBLE
            holder.binding.seriesName.text = ""
        }
        // The listener is read at click time, so a listener set after binding still applies. The
        // series is the one bound at this position.
        holder.itemView.setOnClickListener { v -> itemClickListener?.invoke(v, series) }
    }

    class SeriesRow(val binding: StoreH2ChildItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)
}
