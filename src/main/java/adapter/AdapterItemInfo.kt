package adapter

/**
 * How an async recycler adapter lays out one view type: the layout to inflate, the item's width
 * and height (layout-param values or pixels), whether it spans the full row of a staggered grid,
 * and the holder bean that binds it.
 */
open class AdapterItemInfo(
    @JvmField val layoutResId: Int,
    @JvmField val widthInDp: Int,
    @JvmField val heightInDp: Int,
    @JvmField val autoFullSpan: Boolean,
    @JvmField val bean: Any?,
)
