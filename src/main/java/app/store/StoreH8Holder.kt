/*
 * Lays out store items in a grid whose column count follows the data. bindView attaches a lazily
 * built GridLayoutManager, the adapter, an item click listener and a decoration with separate gap
 * values. bindData adjusts spanCount from the header's rows and then hands over the series items.
 * Both lazies are shared between the two calls, so the span change in bindData acts on the manager
 * that the RecyclerView already uses.
 */
package app.store

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.dispatch2.ValueFactory
import app.startup.ResourceUtils
import com.fenlevel.R
import com.fenlevel.common.SimpleHGapItemDecorator
import com.fenlevel.databinding.StoreH2ItemLayoutBinding
import com.fenlevel.home.storetab.ContentHolder
import com.fenlevel.home.storetab.adapter.StoreH8Adapter
import dispatch.DispatchingClickListener
import dispatch.ViewFactory
import fenlevel.callback.WeakCallbackAdapter
import model.ButtonData

class StoreH8Holder(context: Context,val callback: WeakCallbackAdapter): ContentHolder() {

    val layoutManager : Lazy<GridLayoutManager> = lazy(ViewFactory(context,5)) as Lazy<GridLayoutManager>
    val adapter : Lazy<StoreH8Adapter> = lazy(ValueFactory(10,context,this)) as Lazy<StoreH8Adapter>

    private var binding : StoreH2ItemLayoutBinding? = null

    override fun bindData(item: View?, data: Any?) {
        val serial = (data as ButtonData?)?.seriesList
        // This shadows the item parameter; it holds the ButtonData header that supplies the row
        // count.
        val item = (data as ButtonData?)?.header
        if(serial!=null&& serial.series != null){
            val adapter = binding
            if (adapter != null) {
                // A row count of 0 keeps the current span count.
                val span = item!!.rows
                // Requires a non-null header whenever series is present. For example, rows 3 with
                // spanCount 5 sets spanCount to 3, while rows 5 leaves it untouched.
                if(span!=0 && span!=layoutManager.value.spanCount){
                    layoutManager.value.spanCount = span.toInt()
                }
                this.adapter.value.setItems(serial.series)
            }
        }
    }

    override fun bindView(item: View) {
        binding = StoreH2ItemLayoutBinding.bind(item)
        adapter.value.itemClickListener = DispatchingClickListener(this, 13)
        with(binding?.recyclerView) {
            this?.layoutManager = this@StoreH8Holder.layoutManager.value
            this?.adapter = this@StoreH8Holder.adapter.value
            val gap = ResourceUtils.getDimensionPx(R.dimen.dp_8).toInt()
            // vGap is set from dp_6 after construction, while the constructor's three gaps all
            // take dp_8.
            this?.addItemDecoration(SimpleHGapItemDecorator(gap,gap,gap).apply { vGap = ResourceUtils.getDimensionPx(R.dimen.dp_6).toInt() })
        }
    }
}
