/*
 * Binds a horizontal store row: bindView attaches the item's binding and wires a lazily created
 * adapter, an item decoration and a scroll listener onto its RecyclerView, and bindData then
 * pushes the series list from a ButtonData into that adapter. bindView must run before bindData,
 * because bindData skips the update while binding is still null. onVisible passes the RecyclerView
 * to ViewIds.checkExpose and swallows any Throwable it raises.
 */
package app.store

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.ValueFactory
import app.startup.ResourceUtils
import com.fenlevel.R
import com.fenlevel.common.SimpleHGapItemDecorator
import com.fenlevel.databinding.StoreH2ItemLayoutBinding
import com.fenlevel.home.storetab.ContentHolder
import com.fenlevel.home.storetab.adapter.StoreH2Adapter
import dispatch.DispatchingClickListener
import fenlevel.callback.WeakCallbackAdapter
import model.ButtonData
import expose.RecyclerViewExposeHelper as ViewIds

class StoreH2Holder(context: Context,val callback : WeakCallbackAdapter): ContentHolder() {

    val adapter: Lazy<StoreH2Adapter> = lazy(ValueFactory(8,context,this)) as Lazy<StoreH2Adapter>
    val helper : Lazy<SimpleHGapItemDecorator> = lazy { SimpleHGapItemDecorator(ResourceUtils.getDimensionPx(R.dimen.dp_8).toInt(),0,0) }
    val scrollListener : Lazy<RecyclerView.OnScrollListener> = lazy { object : RecyclerView.OnScrollListener() {} }

    var binding : StoreH2ItemLayoutBinding? = null

    override fun onVisible() {
        // Before bindView has run, binding is null, so the receiver passed to track here is null.
        with(binding?.recyclerView) {
            try {
                ViewIds.checkExpose(this,false)
            }catch (e:Throwable){
                // Tracking failures are ignored.
            }
        }
    }

    override fun bindData(item: View?, data: Any?) {
        val serial = (data as ButtonData?)?.seriesList
        // A null ButtonData, a null seriesList or a null series leaves the adapter's items
        // unchanged.
        if(serial!=null&& serial.series != null){
            // The local named adapter is only a null check on binding, so items are set only on a
            // holder that has been bound.
            val adapter = binding
            if (adapter != null) {
                this.adapter.value.setItems(serial.series)
            }

        }
    }

    override fun bindView(item: View) {
        binding = StoreH2ItemLayoutBinding.bind(item)
        // Clicks on adapter items go through a DispatchingClickListener that targets this holder.
        adapter.value.itemClickListener = DispatchingClickListener(this, 12)
        with(binding?.recyclerView) {
            this?.adapter = this@StoreH2Holder.adapter.value
            // The same dp_8 pixel size is used for all three gap arguments of the decoration.
            val helper = ResourceUtils.getDimensionPx(R.dimen.dp_8).toInt()
            this?.addItemDecoration(SimpleHGapItemDecorator(helper,helper,helper))
            this?.addOnScrollListener(scrollListener.value)
        }
    }

}
