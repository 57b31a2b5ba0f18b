/*
 * Delegates a store title row to a DialogConfig. bindView builds it from the item view with a
 * JobHandle as its listener, then replaces the more button's click listener with one that targets
 * this holder. bindData forwards the ButtonData to DialogConfig.bind.
 */
package app.store

import android.content.Context
import android.view.View
import com.tormelin.common.JobHandle
import com.fenlevel.databinding.StoreTitleItemLayoutBinding
import com.fenlevel.home.storetab.ContentHolder
import dispatch.DispatchingClickListener
import fenlevel.callback.WeakCallbackAdapter
import model.ButtonData

class StoreTitleHolder(context: Context, val callback: WeakCallbackAdapter) : ContentHolder() {

    private var presenter :DialogConfig? = null

    override fun bindView(item: View) {
        presenter = DialogConfig(item, JobHandle(this, 11))
        // Replaces the listener that the DialogConfig constructor set on moreLayout, so
        // more-button clicks are dispatched through this holder.
        if ((presenter?.binding as? StoreTitleItemLayoutBinding)?.moreLayout != null)
            (presenter?.binding as StoreTitleItemLayoutBinding).moreLayout.setOnClickListener(DispatchingClickListener(this, 15))
    }

    override fun bindData(item: View?, data: Any?) {
        // Before bindView runs, presenter is null and the data is dropped.
        val item = data as ButtonData?
        presenter?.bind(item)
    }

}
