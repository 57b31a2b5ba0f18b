/*
 * A series in a store row: its cover and its name (store_h8 and store_h15 child layouts).
 */
package storeitem

import android.view.View
import android.widget.TextView
import app.codec.AbstractDecoder
import com.fenlevel.R
import com.fenlevel.common.view.StoreCoverView
import com.fenlevel.network.data.Series
import com.tormelin.frame.inflate.AsyncViewStub
import com.tormelin.frame.inflate.ItemViewStubHolder

/**
 * Views start out null; until bindViews runs, the safe calls in bindData skip the image and the
 * text.
 */
class StoreSeriesChildHolder(stub: AsyncViewStub) : ItemViewStubHolder(stub) {
    private var cover: StoreCoverView? = null
    private var name: TextView? = null

    /**
     * Looks the cover and name views up by id once per inflated root, so each later bind reuses
     * them.
     */
    override fun bindViews(root: View) {
        cover = root.findViewById(R.id.cover)
        name = root.findViewById(R.id.tv_name)
    }

    override fun bindData(itemView: View, data: Any?) {
        // A null item, or one without seriesVO, returns early and leaves whatever an earlier bind
        // showed.
        val seriesVO = (data as Series?)?.seriesVO ?: return
        AbstractDecoder.getDrawablePullover().pullForImageView(seriesVO.coverUrl, cover?.mBookCover)
        name?.text = seriesVO.seriesName
    }
}
