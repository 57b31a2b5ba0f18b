package model

import com.fenlevel.network.data.Header
import com.fenlevel.network.data.InnerVideoListVOList
import com.fenlevel.network.data.Series
import com.fenlevel.network.data.SeriesList

/**
 * One row of the store page: the module's header (title, more button, countdown, rows), the
 * shelf of series it shows, the series of a single-series row, and the inner list that is chosen
 * on a multi-list row.
 */
class ButtonData(
    val header: Header,
    val seriesList: SeriesList? = null,
    val series: Series? = null,
    var selectedList: InnerVideoListVOList? = null,
    /** The row's kind (StoreDetailAdapter): 1 a module title, 10008 the empty store. */
    val eventId: Int = 0,
) {
    /**
     * The header as the row's click handlers read it.
     */
    val info: Header
        get() = header
}
