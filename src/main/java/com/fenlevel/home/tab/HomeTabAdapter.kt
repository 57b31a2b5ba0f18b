/*
 * Adapter for the home tab bar that picks one of two item layouts per entry: entries whose id is
 * HomeTabData.ACTION get a fixed-size action layout, and every other entry gets a container
 * layout. getItemViewType maps each entry to view type 1 or 0. createHolderConfig turns that
 * number into a ViewHolderConfig with its own bean, and both beans keep a reference back to this
 * adapter. The color-mode fields and the callback are public state that other code can read
 * through that reference.
 */
package com.fenlevel.home.tab

import com.fenlevel.R
import androidx.fragment.app.FragmentActivity
import app.callback.DispatchLambda
import com.tormelin.frame.inflate.AdSlotHolder
import com.tormelin.zone.adapter.AbsRecycleViewAdapter2
import com.tormelin.zone.adapter.AsyncRecycleViewHolder2
import com.fenlevel.account.MultiTypeHolder
import adapter.AdapterItemInfo as ViewHolderConfig
import app.startup.ResourceUtils

/**
 * The context is passed to the base adapter together with a null second argument.
 */
class HomeTabAdapter(
    context: FragmentActivity,
    colorModeCallback: DispatchLambda
) : AbsRecycleViewAdapter2<HomeTabData, AdSlotHolder>(context, null) {

    val colorModeCallback = colorModeCallback

    /**
     * Read once from resources when the adapter is constructed.
     */
    val isTablet = ResourceUtils.getBooleanRes(R.bool.is_tablet)

    var currentColorMode: ColorMode? = null

    var lastColorMode: ColorMode? = null

    /**
     * Entries [INDEX, ACTION, PERSONAL] give types 0, 1 and 0. An exception while reading the
     * entry, such as an index outside the list, is swallowed and gives type 0.
     */
    override fun getItemViewType(position: Int): Int {
        try {
            val data = items[position]
            return if ((data.id == HomeTabData.ACTION)) {
                1
            } else {
                0
            }
        } catch (ignored: Exception) {
        }
        return 0
    }

    override fun createHolderConfig(
        viewType: Int
    ): ViewHolderConfig = if (viewType == 1) {
        // The bean gets this adapter so its holder can reach the adapter's shared state.
        val bean = MultiTypeHolder()
        bean.adapter = this
        ViewHolderConfig(
            layoutResId = R.layout.item_home_tab_action,
            widthInDp = ResourceUtils.getDimensionPx(R.dimen.home_tab_item_size).toInt(),
            heightInDp = ResourceUtils.getDimensionPx(R.dimen.home_tab_item_size_text_height).toInt(),
            autoFullSpan = false,
            bean = bean
        )
    } else {
        // Every non-action type, including unknown ones, uses this branch with -1 for both sizes.
        val bean = AdContainerState(this)
        ViewHolderConfig(
            R.layout.ad_container_house_container,
            widthInDp = -1,
            heightInDp = -1,
            autoFullSpan = false,
            bean = bean
        )
    }

    override fun initHolder(holder: AsyncRecycleViewHolder2<*, *>) {
        holder.setClipping(false, false)
    }

    enum class ColorMode {
        DARK,
        LIGHT
    }
}
