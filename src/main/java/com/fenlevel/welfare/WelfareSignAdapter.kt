package com.fenlevel.welfare

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The day cells of the sign-in calendar: each shows its reward (bonus coins or cash) and its day;
 * days already signed are dimmed and today's cell is outlined. The sign holder may hand in its context.
 */
class WelfareSignAdapter(val context: Context? = null) : RecyclerView.Adapter<WelfareSignAdapter.CellHolder>() {
    private var cells: List<WelfareSignWrapper> = emptyList()

    fun setDataList(list: List<WelfareSignWrapper>) {
        cells = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = cells.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellHolder {
        val density = parent.resources.displayMetrics.density
        val cell = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            layoutParams = RecyclerView.LayoutParams((44 * density).toInt(), (56 * density).toInt())
        }
        return CellHolder(cell)
    }

    override fun onBindViewHolder(holder: CellHolder, position: Int) {
        val cell = cells[position]
        val welfare = cell.welfareSignData.data
        val reward = if (welfare.money > 0f) "$" + welfare.money else "+" + welfare.bonus
        holder.text.text = reward + "\n" + welfare.mainTitle
        holder.text.alpha = if (cell.isBefore) 0.5f else 1f
        holder.text.background = GradientDrawable().apply {
            setColor(0xFF2A2A36.toInt())
            cornerRadius = 8 * holder.text.resources.displayMetrics.density
            if (cell.isToday) setStroke(2, 0xFFFFC53D.toInt())
        }
    }

    class CellHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
