package expose

import analytics.Exposable
import androidx.recyclerview.widget.RecyclerView

/** Reports the exposure of a list's items that are on screen. */
object RecyclerViewExposeHelper {
    /**
     * Each attached item whose holder is [Exposable] reports its exposure; with [posted] the check
     * waits until the list has laid out.
     */
    @JvmStatic
    fun checkExpose(recyclerView: RecyclerView?, posted: Boolean) {
        val list = recyclerView ?: return
        if (posted) {
            list.post { checkExpose(list, false) }
            return
        }
        for (i in 0 until list.childCount) {
            (list.getChildViewHolder(list.getChildAt(i)) as? Exposable)?.expose()
        }
    }
}
