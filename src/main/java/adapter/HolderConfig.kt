package adapter

/** [AdapterItemInfo] typed by the adapter's item [T] and its holder bean [H]. */
class HolderConfig<T, H>(
    layoutResId: Int,
    widthInDp: Int,
    heightInDp: Int,
    autoFullSpan: Boolean,
    @JvmField val holder: H,
) : AdapterItemInfo(layoutResId, widthInDp, heightInDp, autoFullSpan, holder)
