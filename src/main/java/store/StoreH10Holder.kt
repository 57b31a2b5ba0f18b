/*
 * A store H10 row: big-cover series pages in a pager (store_h10_item_layout) that turns to the
 * next page every 3 s while auto-scroll is on (TaskRunnable kind 14); taps on a page go to the
 * page's callback.
 */
package store

import android.content.Context
import android.view.View
import app.dispatch2.TaskRunnable
import app.store.ButtonBinder
import app.view.cache.EventBus
import app.dispatch2.ValueFactory
import com.facebook.appevents.g_2
import com.fenlevel.databinding.StoreH10ItemLayoutBinding
import com.fenlevel.home.storetab.ContentHolder
import com.fenlevel.home.storetab.adapter.StoreH10Adapter
import dispatch.DispatchingClickListener
import fenlevel.callback.WeakCallbackAdapter
import model.ButtonData

class StoreH10Holder(context: Context, override val callback: WeakCallbackAdapter) : ContentHolder(), ButtonBinder {
    class AutoScrollState {
        @JvmField
        var enabled = false
    }

    var autoScrollState: AutoScrollState? = null
    var binding: StoreH10ItemLayoutBinding? = null
    private val adapter: Lazy<Any?> = lazy(ValueFactory(5, context, this))
    /** Turns to the next page; DispatchAdapter takes it off the queue when the row slides away. */
    val pageChangeTask = TaskRunnable(this, 14)

    fun pageAdapter(): StoreH10Adapter = adapter.value as StoreH10Adapter

    fun getPagerAdapter(): StoreH10Adapter = pageAdapter()

    fun scheduleNext() {
        val root = binding?.root ?: return
        val owner = g_2.getActivityFromView(root)
        EventBus.cancel(owner, pageChangeTask)
        EventBus.postDelayed(owner, pageChangeTask, 3000L)
    }

    /** The row has slid into view: the pages turn again. */
    fun startAutoScroll() = scheduleNext()

    override fun bindView(item: View) {
        val binding = StoreH10ItemLayoutBinding.bind(item)
        pageAdapter().itemClickListener = DispatchingClickListener(this, 10)
        binding.viewPager.adapter = pageAdapter()
        this.binding = binding
    }

    override fun bindData(item: View?, data: Any?) {
        val series = (data as ButtonData?)?.seriesList?.series ?: return
        pageAdapter().setItems(series)
        autoScrollState = AutoScrollState().also { it.enabled = series.size > 1 }
        scheduleNext()
    }
}
