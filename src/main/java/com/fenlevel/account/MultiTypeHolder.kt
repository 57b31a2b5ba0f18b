/*
 * Binds one of several list row layouts in a single holder, with viewType choosing the layout.
 * Type 0 is a string category tab, 1 the home tab bar's action image, 2 a playlist row and 3 a
 * search tip with a tag list. Any other value is a search tip with a single tag. The host calls
 * initViews once with the inflated view, then bindData for each row, then release. The untyped
 * fields binding and owner change meaning by type, filled by a constructor, initViews or bindData
 * and cast back in bindData; when the cast layout binding is null, bindData changes nothing for
 * that type.
 */
package com.fenlevel.account

import app.task.dispatch.AnalyticsTracker
import android.content.Context
import android.view.View
import androidx.concurrent.futures.a_2
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.tormelin.frame.inflate.AsyncViewStub
import com.tormelin.zone.adapter.AbsRecycleViewAdapter
import com.fenlevel.R
import com.fenlevel.common.TagAdapter
import com.fenlevel.common.TagItem
import com.fenlevel.databinding.HomeTabActItemLayoutBinding
import com.fenlevel.databinding.ItemStringCategoryBinding
import com.fenlevel.databinding.LayoutPlaylistItemBinding
import com.fenlevel.databinding.SearchTipAdapterSeriesLayoutBinding
import com.fenlevel.databinding.SearchTipAdapterSeriesNameLayoutBinding
import com.fenlevel.home.tab.HomeTabData
import com.fenlevel.home.tab.playlist.PlayerListAdapter
import com.fenlevel.network.data.Rows
import com.fenlevel.network.data.SearchTipVo
import com.fenlevel.search.SearchClickListener
import dispatch.DispatchingClickListener as ClickDispatcher
import dispatch.ValueFactory
import image.ImageLoader
import app.startup.ResourceUtils
import app.startup.StringFormat
import searchtip.SearchTipItem
import track.activity.ActivityElementTrackData
import app.ui.DrawableUtils
import storeitem.OutlineProvider

class MultiTypeHolder : com.tormelin.frame.inflate.AsyncViewHolder {

    /**
     * Chooses the branch in initViews, bindData and release; 0 to 3 have their own branch and
     * every other value falls to the single-tag search tip branch.
     */
    val viewType: Int
    /**
     * Per type: the layout binding for 0, 3 and other values; the activity track data for 1,
     * replaced in bindData and read by release; the PlayerListAdapter for 2.
     */
    var binding: Any? = null
    /**
     * Per type: the StringCategoryAdapter for 0, the action layout binding for 1, the playlist
     * layout binding for 2, a Lazy read as TagAdapter for 3, and the callback for 4 when made by
     * the context constructor.
     */
    var owner: Any? = null

    /** Told of a tap on the action item's image (type 1, DispatchingClickListener 25): the adapter's listener. */
    val onItemClickListener: com.fenlevel.dialog.ItemActionListener?
        get() = (adapter as? com.tormelin.zone.adapter.AbsRecycleViewAdapter2<*, *>)?.listener as? com.fenlevel.dialog.ItemActionListener

    /**
     * Leaves owner null; types 1 and 2 fill it in initViews.
     */
    constructor(inflate: AsyncViewStub, viewType: Int) : super(inflate) {
        this.viewType = viewType
    }

    /** The home tab bar's action item (type 1), made by HomeTabAdapter as its holder config's bean. */
    constructor() : super(null) {
        this.viewType = 1
    }

    /**
     * 分类适配器
     */
    constructor(mAdapter: StringCategoryAdapter) : super(null) {
        // Keeps the adapter so bindData can look this tab's string up in its selectedItems.
        this.viewType = 0
        this.owner = mAdapter
    }

    /**
     * Type 4 keeps the callback as owner; any other type gets a lazy value from ValueFactory,
     * first built when type 3 reads it as a TagAdapter in initViews or bindData.
     */
    constructor(context: Context, callback: AdFlowController, viewType: Int) : super(null) {
        this.viewType = viewType
        this.owner = if (viewType == 4) {
            callback
        } else {
            lazy(ValueFactory(context, 14))
        }
    }

    override fun bindData(content: View, data: Any?) {
        when (viewType) {
            0 -> {
                val inner = data as String?
                (binding as ItemStringCategoryBinding?)?.apply {
                    tvTabName.text = inner
                    // Cast without a null check, so type 0 relies on the StringCategoryAdapter
                    // constructor having set owner.
                    val mAdapter = owner as StringCategoryAdapter
                    //判断是否选中
                    val isCheck = AbsRecycleViewAdapter.isSelected(mAdapter.selectedItems, inner)
                    //字体是否加粗
                    tvTabName.paint.isFakeBoldText = isCheck
                    //字体颜色
                    tvTabName.setTextColor(ResourceUtils.getColor(if (isCheck) R.color.color_E8E8E9  else R.color.color_7B7B89))

                    //底部线可见不可见
                    ivLine.visibility = if (isCheck) View.VISIBLE else View.INVISIBLE
                }
            }
            1 -> {
                val actData = data as HomeTabData
                (owner as HomeTabActItemLayoutBinding?)?.apply {
                    // Replaced on every bind: track data when the action has an origin, otherwise
                    // null, so release never sees a previous row's data.
                    this@MultiTypeHolder.binding = actData.actionOrigin?.let {
                        ActivityElementTrackData(
                            it,
                            "20400",
                            0
                        )
                    }
                    // 图片地址未变化时不重复加载
                    if (ivActionImg.getTag(2131297759) != actData.actionImg) {
                        // The tag records the URL last loaded, so rebinding the same actionImg
                        // skips the load while a new URL updates the tag and loads.
                        ivActionImg.setTag(2131297759, actData.actionImg)
                        ImageLoader.getDrawablePullover().pullForImageView(actData.actionImg, ivActionImg)
                    }
                }
            }

            2 -> {
                val itemData = data as Rows?
                (owner as LayoutPlaylistItemBinding?)?.apply {
                    // A null row still binds, leaving the title, counts and cover with null
                    // values.
                    val act = itemData?.seriesName
                    tvTitle.text = act
                    // The same format string is applied to watchNum and to lastEpis, passed with
                    // "/" between them.
                    val format = ResourceUtils.getString(2131887046)
                    tvWatchInfo.text = a_2.n(
                        StringFormat.format(format, null, itemData?.watchNum?.toString()),
                        "/",
                        StringFormat.format(format, null, itemData?.lastEpis?.toString())
                    )
                    ImageLoader.getDrawablePullover().pullForImageView(itemData?.coverUrl, 0, ivCover)

                    // 编辑模式下显示勾选状态
                    val itemTypeEdit = this@MultiTypeHolder.binding as PlayerListAdapter?
                    if(itemTypeEdit != null && itemTypeEdit.mEditMark){
                        checkBox.visibility = View.VISIBLE
                        // Icon and shadow follow the same selectedItems lookup: a selected row
                        // shows arrow_select and the shadow, an unselected one arrow_unselect with
                        // the shadow gone.
                        checkBox.setImageResource(if (AbsRecycleViewAdapter.isSelected(this@MultiTypeHolder.adapter.selectedItems, itemData)) R.drawable.arrow_select else R.drawable.arrow_unselect)
                        selItemShadow.visibility = if (AbsRecycleViewAdapter.isSelected(this@MultiTypeHolder.adapter.selectedItems, itemData)) View.VISIBLE else View.GONE
                    }else{
                        // Outside edit mode, or with no PlayerListAdapter captured, both views are
                        // hidden so a recycled row does not keep edit-mode state.
                        checkBox.visibility = View.GONE
                        selItemShadow.visibility = View.GONE
                    }
                }
            }

            3 -> {     //SearchTipVO
                (data as SearchTipItem?)?.apply {
                    // query is cast to SearchTipVo without a check; a non-empty queryUri on the
                    // item takes priority over the VO's keyName.
                    val itemData = this.query as SearchTipVo
                    (binding as SearchTipAdapterSeriesLayoutBinding?)?.apply {
                        queryUri.let {
                            // Example: queryUri null or empty shows itemData.keyName; any other
                            // queryUri is shown as it is.
                            if (it == null || it.isEmpty()) {
                                keyName.text = itemData.keyName
                            } else {
                                keyName.text = it
                            }
                        }
                        // Reads the lazy value, building the TagAdapter here if initViews has not
                        // already.
                        val tagAdapter = (owner as Lazy<TagAdapter>).value
                        tagAdapter.setDataList(
                            if(itemData.seriesTypeList  == null || itemData.seriesTypeList!!.isEmpty()){
                                emptyList()
                            }else{
                                itemData.seriesTypeList!!.map { TagItem(0, it, null) }.toMutableList()
                            }
                        )

                        ImageLoader.getDrawablePullover().pullForImageView(itemData.coverUrl, ivIcon)
                    }
                }
            }

            else -> {
                (data as SearchTipItem?)?.apply {
                    val itemData = this.query as SearchTipVo

                    (binding as SearchTipAdapterSeriesNameLayoutBinding?)?.apply {
                        // Only the first series type is shown; the view tag is cleared when there
                        // is none so a recycled row does not keep an earlier item.
                        var typeItem = itemData.seriesTypeList?.firstOrNull()
                        if (typeItem == null) {
                            tagTv.setTag(2131297759, null)
                            tagTv.visibility = View.GONE
                        } else {
                            tagTv.setTag(2131297759, typeItem)
                            tagTv.text = typeItem.typeName
                            tagTv.visibility = View.VISIBLE
                        }

                        queryUri.let {
                            if (it == null || it.isEmpty()) {
                                keyName.text = itemData.keyName
                            } else {
                                keyName.text = it
                            }
                        }

                    }
                }
            }
        }
    }

    override fun initViews(inflate: View) {
        when (viewType) {
            0 -> {
                val binding = ItemStringCategoryBinding.bind(inflate)
                // The underline gets a rounded rectangle background in the selected-tab color,
                // sized from the x4 dimension, built once per view rather than per bind.
                ViewCompat.setBackground(
                    binding.ivLine,
                    DrawableUtils.createRoundRectDrawable(
                        ResourceUtils.getColor(R.color.tab_selected_bgcolor),
                        0,
                        0,
                        ResourceUtils.getDimension(R.dimen.x4).toInt()
                    )
                )
                this.binding = binding
            }
            1 -> {
                val binding = HomeTabActItemLayoutBinding.bind(inflate)
                // The layout binding goes into owner, not binding, because bindData later stores
                // the track data in binding.
                binding.ivActionImg.setOnClickListener(ClickDispatcher(this, 25))
                owner = binding
            }

            2 -> {
                val binding = LayoutPlaylistItemBinding.bind(inflate)
                owner = binding
                // Clipping to the outline makes the cover follow the shape from OutlineProvider.
                binding.coverLayout.clipToOutline = true
                binding.coverLayout.outlineProvider = OutlineProvider(6)

                // Captures the adapter only when it is a PlayerListAdapter; otherwise null, which
                // bindData treats as not in edit mode.
                this.binding = this.adapter as? PlayerListAdapter
            }

            3 -> {     //SearchTipVO
                // Attaches the lazily built TagAdapter to the tag list; bindData later fills the
                // same adapter for each row.
                val binding = SearchTipAdapterSeriesLayoutBinding.bind(inflate)
                (owner as Lazy<TagAdapter>).value.setupRecyclerView(binding.tagList)
                this.binding = binding
            }

            else -> {
                val binding = SearchTipAdapterSeriesNameLayoutBinding.bind(inflate)
                // The tag background uses blue_4BCEFF from this holder's context, sized with the
                // x10 dimension.
                binding.tagTv.background = DrawableUtils.createRoundRectDrawable(
                    ContextCompat.getColor(
                        this.getContext(),
                        R.color.blue_4BCEFF
                    ),
                    0, 0,
                    ResourceUtils.getDimension(R.dimen.x10).toInt()
                )
                // SearchClickListener gets this holder for taps on the tag view.
                binding.tagTv.setOnClickListener(SearchClickListener(this, 24))
                this.binding = binding
            }

        }
    }

    /**
     * Only type 1 reports anything: it passes the track data from the last bind, which may be
     * null, to DrawableUtils.reportActivityPosition and AnalyticsTracker, each with true.
     */
    override fun release() {
        when (viewType) {
            1 -> {
                DrawableUtils.reportActivityPosition(
                    binding as ActivityElementTrackData?,
                    true
                )
                AnalyticsTracker.trackActivityElement(
                    this.view,
                    binding as ActivityElementTrackData?,
                    true
                )
            }
        }
    }
}
