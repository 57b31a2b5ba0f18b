/*
 * Dialog that lists return recommendation batches. initViews sets up a vertical list with the
 * adapter and spacing. bindData fills the title and rows from RecommendData.backStepItems and
 * keeps a ParamBuilder. onDismiss disables the list and reports the operation with those params,
 * which stay null if no items were ever bound.
 */
package app.talvotec

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.dialog.ParamBuilder
import app.recommend.RecommendData
import app.startup.ResourceUtils
import app.task.dispatch.AnalyticsTracker
import expose.RecyclerViewExposeHelper as ViewIds
import com.tormelin.frame.inflate.DialogViewStubHolder
import com.fenlevel.R
import com.fenlevel.common.SimpleHGapItemDecorator
import com.fenlevel.databinding.DialogTalvoTecBatchListLayoutBinding
import com.fenlevel.talvotec.batch.BatchAdapter
import com.fenlevel.video.RechargeCallback
import com.fenlevel.widgets.LinearVerticalLayoutManager

class TalvoTecDialog(private val activity: FragmentActivity, val callback: RechargeCallback) :DialogViewStubHolder(activity, R.layout.dialog_return_recommend_batch_list_layout) {
    private var binding: DialogTalvoTecBatchListLayoutBinding? = null
    /**
     * Lazy, so the adapter is built on the first initViews and the same instance later receives
     * data.
     */
    private val adapter:Lazy<BatchAdapter> = lazy {
        BatchAdapter(activity)
    }
    private var params:ParamBuilder? = null
    override fun initViews(view: View) {
        binding = DialogTalvoTecBatchListLayoutBinding.bind(view)
        binding?.run {
            recyclerView.layoutManager = LinearVerticalLayoutManager(context)
            recyclerView.adapter = adapter.value
            // The decorator gets 0, 10dp and 0, then 15dp as the end gap, with dp values rounded down
            // to whole pixels.
            val spaceWidth = 0
            val space2Width = ResourceUtils.getDimensionPx(R.dimen.dp_10).toInt()
            val space3Width = ResourceUtils.getDimensionPx(R.dimen.dp_15).toInt()
            val decorator = SimpleHGapItemDecorator(spaceWidth, space2Width, 0)
            decorator.endGap = space3Width
            recyclerView.addItemDecoration(decorator)
        }
    }

    override fun bindData(view: View, data: Any?) {
        (data as RecommendData?)?.run {
            val recommendData = this
            // When backStepItems is null, the title, rows and params keep whatever they held
            // before.
            backStepItems()?.let {
                binding?.run {
                    tvTitle.text = it.title
                    // Params are rebuilt on each bind with scene 1, so dismissal reports the most
                    // recent data.
                    params = ParamBuilder(recommendData, scene = 1)
                    // A null item list becomes empty, which clears the rows instead of keeping old
                    // ones.
                    adapter.value.setDataList(it.normalItems ?: emptyList())
                }
            }
        }
    }

    override fun onDismiss() {
        ViewIds.checkExpose(binding?.recyclerView, false)
        // params may still be null here if bindData never found backStepItems.
        AnalyticsTracker.reportOperation(view, params, true)
    }
}
