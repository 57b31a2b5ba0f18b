/*
 * Binds a large-cover series item. bindViews sets the big cover type and clips the video view to a
 * BigCoverOutlineProvider outline. bindData then loads the series cover image into the cover view,
 * but only once a binding exists. A missing cover URL passes an empty string to the image loader.
 */
package storeitem

import android.view.View
import app.codec.AbstractDecoder
import com.tormelin.frame.inflate.AsyncViewStub
import com.tormelin.frame.inflate.ItemViewStubHolder
import com.fenlevel.common.view.StoreCoverView
import com.fenlevel.databinding.StoreH10ChildItemLayoutBinding
import com.fenlevel.network.data.Series

class StoreH10ChildHolder(stub: AsyncViewStub) : ItemViewStubHolder(stub) {
    var binding:StoreH10ChildItemLayoutBinding?=null
    override fun bindData(itemView: View, data: Any?) {
        val series=data as Series?
        val binding=binding
        if (binding!=null && series!=null){
            AbstractDecoder.getDrawablePullover().pullForImageView(series.seriesVO?.coverUrl?:"",binding.cover.mBookCover)
        }
    }

    override fun bindViews(root: View) {
        binding=StoreH10ChildItemLayoutBinding.bind(root).apply {
            cover.setCoverType(StoreCoverView.CoverType.COVER_TYPE_BIG)
            video.setClipToOutline(true)
            video.outlineProvider= BigCoverOutlineProvider()
        }
    }
}
