/*
 * Follows the same bind flow as the H2 row, but with its own adapter type and without a click or
 * scroll listener. bindView attaches the shared H2 item binding, the adapter and a dp_8 gap
 * decoration, and bindData feeds the series items only once that binding exists.
 */
package app.store

import android.content.Context
import android.view.View
import app.dispatch2.ValueFactory
import app.startup.ResourceUtils
import com.fenlevel.R
import com.fenlevel.common.SimpleHGapItemDecorator
import com.fenlevel.databinding.StoreH2ItemLayoutBinding
import com.fenlevel.home.storetab.ContentHolder
import com.fenlevel.home.storetab.adapter.StoreH7Adapter
import fenlevel.callback.WeakCallbackAdapter
import model.ButtonData

class StoreH7Holder(context: Context,val callback: WeakCallbackAdapter): ContentHolder() {

    val adapter : Lazy<StoreH7Adapter> = lazy(ValueFactory(9,context,this)) as Lazy<StoreH7Adapter>

    private var binding : StoreH2ItemLayoutBinding? = null

    override fun bindData(item: View?, data: Any?) {
        val serial = (data as ButtonData?)?.seriesList
        // A missing ButtonData, seriesList or series skips the update, and so does a holder whose
        // bindView has not run yet.
        if(serial!=null&& serial.series != null){
            val adapter = binding
            if (adapter != null) {
                this.adapter.value.setItems(serial.series)
            }

        }
    }

    override fun bindView(item: View) {
        // Reuses the H2 item layout binding, so both holders expect the same view structure.
        binding = StoreH2ItemLayoutBinding.bind(item)
        with(binding?.recyclerView) {
            this?.adapter = this@StoreH7Holder.adapter.value
            val helper = ResourceUtils.getDimensionPx(R.dimen.dp_8).toInt()
            this?.addItemDecoration(SimpleHGapItemDecorator(helper,helper,helper))
        }
    }
}
