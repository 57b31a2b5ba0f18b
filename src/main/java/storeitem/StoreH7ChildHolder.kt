/*
 * Binds a series card with a cover, name, description and tag list, and reports taps on the cover
 * or the more button through the WeakCallbackAdapter. bindViews creates the tag adapter and the
 * binding, and bindData fills them from the bound Series.
 */
package storeitem

import android.view.View
import androidx.core.content.ContextCompat
import app.startup.ResourceUtils
import com.tormelin.frame.inflate.ItemViewStubHolder
import com.fenlevel.R
import com.fenlevel.common.CommonUtils
import com.fenlevel.common.TagAdapter
import com.fenlevel.databinding.StoreH7ChildItemLayoutBinding
import com.fenlevel.network.data.Series
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import fenlevel.callback.WeakCallbackAdapter

class StoreH7ChildHolder(val callback: WeakCallbackAdapter) : ItemViewStubHolder(null),
    View.OnClickListener {
    var binding:StoreH7ChildItemLayoutBinding?=null
    var tagAdapter: TagAdapter? = null
    override fun bindData(itemView: View, data: Any?) {
        val series=data as Series?
        val binding=binding
        if (binding!=null && series!=null){
            series.seriesVO?.let { seriesVO ->
                tagAdapter?.setDataList(CommonUtils.buildTagItems(seriesVO))
                binding.seriesName.setText(seriesVO.seriesName)
                binding.cover.bindSeries(seriesVO)
                binding.description.setText(seriesVO.description)
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            // Both ids report the currently bound Series. Taps on other views are only tracked.
            R.id.cover,R.id.btn_more->callback.reportSeriesClick(data as Series)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun bindViews(root: View) {
        // The adapter is created before the binding, so that setupRecyclerView below can attach it
        // to tagList.
        tagAdapter= TagAdapter(root.context).apply {
            setColors(
                intArrayOf(ContextCompat.getColor(context, R.color.tag_text)),
                intArrayOf(ContextCompat.getColor(context, R.color.less_card))
            )
        }

        binding=StoreH7ChildItemLayoutBinding.bind(root).apply {
            root.setClipToOutline(true)
            // The whole card is clipped to the outline from OutlineProvider(0).
            root.outlineProvider=OutlineProvider(0)
            tagAdapter?.setupRecyclerView(tagList)
            cover.setOnClickListener(this@StoreH7ChildHolder)
            btnMore.setOnClickListener(this@StoreH7ChildHolder)
            // The play icon shows only when the enable_swipe boolean resource is true.
            playIcon.setVisibility(
                if (ResourceUtils.getBooleanRes(R.bool.enable_swipe)) View.VISIBLE else View.GONE
            )
        }
    }
}
