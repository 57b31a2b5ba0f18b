/*
 * Fills several kinds of list row from one holder class, with an integer view type set at
 * construction choosing the row kind. onCreateBinding runs once the stub's view exists: it binds
 * the layout matching viewType, stores that binding, and for some kinds applies a fixed style.
 * onBind then casts both the stored binding and the incoming data to the types paired with the
 * same viewType and writes the data into the views. Both methods must keep the same
 * viewType-to-layout pairing, and any viewType not listed falls to the title layout in each.
 */
package app.binding.items

import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.codec.AbstractDecoder
import app.episode.data.TitlePageData
import app.startup.ResourceUtils
import app.startup.SpanStyle
import app.startup.StringFormat
import app.ui.DrawableUtils
import com.tormelin.frame.inflate.AdSlotHolder
import com.tormelin.frame.inflate.AsyncViewStub
import com.tormelin.zone.adapter.AbsRecycleViewAdapter
import com.facebook.appevents.cloudbridge.c_2
import com.fenlevel.R
import com.fenlevel.databinding.LayoutLanguageItemBinding
import com.fenlevel.databinding.LayoutPersonalHistoryItemBinding
import com.fenlevel.databinding.LayoutThirdPayRecommendItemBinding
import com.fenlevel.databinding.LayoutWalletBonusItemBinding
import com.fenlevel.databinding.StoreH15ChildItemLayoutBinding
import com.fenlevel.databinding.StoreH8ChildItemLayoutBinding
import com.fenlevel.databinding.SubsCardContentLayoutBinding
import com.fenlevel.databinding.VideoLevelItemLayoutBinding
import com.fenlevel.databinding.VideoSetDetailTitleLayoutBinding
import com.fenlevel.network.data.BonusRecordRespVO
import com.fenlevel.network.data.LangInfo
import com.fenlevel.network.data.LatestWatch
import com.fenlevel.network.data.Series
import com.fenlevel.shop.ShopItemData

/**
 * viewType stays fixed for the holder's life, so one holder serves only one row kind and expects
 * only that kind's data in onBind.
 */
class ItemStubHolder constructor(stub: AsyncViewStub?, @JvmField val viewType: Int) :
    AdSlotHolder(stub) {

    /**
     * Holds whichever binding type viewType selects and stays null until onCreateBinding runs;
     * onBind's nullable casts turn a still-null binding into null, so such a row is skipped rather
     * than filled.
     */
    @JvmField
    var binding: ViewBinding? = null

    /**
     * Every branch stores its binding in the field, and onBind relies on this to reach the views.
     */
    override fun onCreateBinding(view: View) {
        when (viewType) {
            VIEW_TYPE_TEXT -> {
                val binding = LayoutLanguageItemBinding.bind(view)
                this.binding = binding
            }

            VIEW_TYPE_BONUS -> {
                val binding = LayoutWalletBonusItemBinding.bind(view)
                this.binding = binding
            }

            VIEW_TYPE_SUBSCRIBE -> {
                val binding = SubsCardContentLayoutBinding.bind(view)
                this.binding = binding
            }

            VIEW_TYPE_LATESTWATCH -> {
                val binding = LayoutPersonalHistoryItemBinding.bind(view)
                this.binding = binding
            }

            VIEW_TYPE_ADVERTISE_H8 -> {
                val binding = StoreH8ChildItemLayoutBinding.bind(view)
                this.binding = binding
                // The type label's background is set once at creation, so onBind only changes its
                // text and visibility.
                binding.tvType.setBackground(ResourceUtils.getDrawable(R.drawable.shape_rank_num))
            }

            VIEW_TYPE_VIDEO_LEVEL -> {
                val binding = VideoLevelItemLayoutBinding.bind(view)
                this.binding = binding
            }

            VIEW_TYPE_THIRD_PAY_CHANNEL -> {
                val binding = LayoutThirdPayRecommendItemBinding.bind(view)
                // The icon's rounded background is built once from the module background color and
                // the px12 dimension; each bind only loads the channel image into the same view.
                binding.ivIcon.background =
                    DrawableUtils.createRoundRectDrawable(
                        ContextCompat.getColor(context, R.color.color_module_background),
                        0,
                        0,
                        ResourceUtils.getDimension(R.dimen.px12).toInt()
                    )
                this.binding = binding
            }

            VIEW_TYPE_ADVERTISE_H15 -> {
                val binding = StoreH15ChildItemLayoutBinding.bind(view)
                this.binding = binding
            }

            else -> {
                // Any viewType outside the listed constants, meaning anything other than 0 to 7,
                // gets the title layout, which matches the TitlePageData branch in onBind.
                val binding = VideoSetDetailTitleLayoutBinding.bind(view)
                this.binding = binding
            }
        }
    }

    /**
     * Data is cast by viewType. A non-null value of the wrong type makes the cast throw, while
     * null data or a missing binding leaves the row untouched.
     */
    override fun onBind(view: View?, data: Any?) {
        when (viewType) {
            VIEW_TYPE_TEXT -> {
                val model = data as LangInfo?
                val binding = binding as LayoutLanguageItemBinding?
                if (binding != null && model != null) {
                    binding.tvLanguage.text = model.name
                    // The row counts as selected when the adapter item at this holder's position
                    // is in selectedIds. Selected rows get white text and the checked icon. With
                    // no adapter, the result is not true, so the row shows unselected styling.
                    binding.tvLanguage.setTextColor(
                        ResourceUtils.getColor(
                            if (adapter?.let {
                                    AbsRecycleViewAdapter.isSelected(it.selectedIds, it.getItem(position))
                                } == true
                            ) R.color.white else R.color.color_3e4393
                        )
                    )
                    // This repeats the selection test above, so the text color and check icon must
                    // change together.
                    binding.ivCheck.setImageResource(
                        if (adapter?.let {
                                AbsRecycleViewAdapter.isSelected(it.selectedIds, it.getItem(position))
                            } == true
                        ) R.mipmap.ic_cb_checked else R.mipmap.ic_cb_unchecked
                    )
                }
            }

            VIEW_TYPE_BONUS -> {
                // Negative records show their value in color_2e2f6c, and all others in white; the
                // date, title and value text are written as given.
                val model = data as BonusRecordRespVO?
                model?.let {
                    val binding = binding as LayoutWalletBonusItemBinding?
                    binding?.apply {
                        this.tvDate.text = model.createDateStr
                        this.tvTitle.text = model.title
                        this.tvValue.text = model.value
                        this.tvValue.setTextColor(
                            ResourceUtils.getColor(
                                if (it.negative) R.color.color_2e2f6c else
                                    R.color.white
                            )
                        )
                    }
                }
            }

            VIEW_TYPE_LATESTWATCH -> {
                val model = data as LatestWatch?
                val binding = binding as LayoutPersonalHistoryItemBinding?
                if (binding != null && model != null) {
                    binding.tvSeriesName.text = model.seriesName
                    val template = ResourceUtils.getString(R.string.series_d)
                    // The same template is formatted twice, first with the watched count and then
                    // with the last episode, and the results are joined by "/"; for example,
                    // watchNum 3 and lastEpis 20 give the template filled with 3, then "/", then
                    // the template filled with 20.
                    val span = StringFormat.format(template, null, model.watchNum.toString()) +
                        "/" +
                        StringFormat.format(template, null, model.lastEpis.toString())
                    binding.tvEpisode.text = span
                    AbstractDecoder.getDrawablePullover()
                        .pullForImageView(model.coverUrl, 0, binding.ivCover)
                }
            }

            VIEW_TYPE_SUBSCRIBE -> {
                val model = data as ShopItemData?
                val binding = binding as SubsCardContentLayoutBinding?
                if (binding != null && model != null) {
                    binding.tvPrice.text = model.formatPrice(null, null)
                    // The item name and the bonus line are both passed through c_2.o with the same
                    // color_92A2B5 span style.
                    binding.tvItemName.text = c_2.o(
                        model.name,
                        SpanStyle().apply { color = ContextCompat.getColor(context, R.color.color_92A2B5) }
                    )
                    // Type 2 items prefer the item list's bonus value, falling back to the item's bonus info
                    binding.tvBonus.text = c_2.o(
                        model.subscriptItem?.run {
                            // For example, a type 2 item with bonusValue "" and bonusInfo null
                            // shows "". Any other type, or a missing subscriptItem, also shows "".
                            if (type == 2) {
                                val value = model.itemIdList?.bonusValue
                                if (value.isNullOrEmpty()) {
                                    bonusInfo ?: ""
                                } else {
                                    value
                                }
                            } else {
                                ""
                            }
                        } ?: "",
                        SpanStyle().apply { color = ContextCompat.getColor(context, R.color.color_92A2B5) }
                    )

                }
            }

            VIEW_TYPE_ADVERTISE_H8 -> {
                val model = data as Series?
                val binding = binding as StoreH8ChildItemLayoutBinding?
                if (binding != null && model != null) {
                    // When seriesVO is null, none of this row's views are written.
                    model.seriesVO?.let { seriesVO ->
                        binding.cover.bind(seriesVO)
                        binding.tvName.text = seriesVO.seriesName
                        val typeName = seriesVO.typeItemVOList?.firstOrNull()
                        binding.tvType.apply {
                            if (typeName != null) {
                                text = typeName.typeName
                            }

                            // The label is hidden when the series has no type items; its text is
                            // only replaced when a first item exists.
                            visibility = if (typeName != null) View.VISIBLE else View.GONE
                        }
                    }
                }
            }

            VIEW_TYPE_VIDEO_LEVEL -> {
                // For this kind, the data is the image address string itself, loaded into the
                // level icon.
                val model = data as String?
                val binding = binding as VideoLevelItemLayoutBinding?
                if (binding != null && model != null) {
                    AbstractDecoder.getDrawablePullover().pullForImageView(model, binding.ivLevel)
                }
            }

            VIEW_TYPE_THIRD_PAY_CHANNEL -> {
                val model = data as String?
                val binding = binding as LayoutThirdPayRecommendItemBinding?
                if (binding != null && model != null) {
                    // The image loads over the background that was set once in onCreateBinding.
                    AbstractDecoder.getDrawablePullover().pullForImageView(model, binding.ivIcon)
                }
            }

            VIEW_TYPE_ADVERTISE_H15 -> {
                val model = data as Series?
                val binding = binding as StoreH15ChildItemLayoutBinding?
                if (binding != null && model != null) {
                    // Unlike the H8 branch, cover.bind and the name are called even when seriesVO
                    // is null, and the name then gets null text.
                    val seriesVO = model.seriesVO
                    binding.cover.bind(seriesVO)
                    binding.tvName.text = seriesVO?.seriesName
                }
            }

            else -> {
                val model = data as TitlePageData?
                if (model != null) {
                    val binding = binding as VideoSetDetailTitleLayoutBinding?
                    if (binding != null) {
                        binding.tvName.text = model.title
                        // Selection here tests the model itself against selectedIds, not the item
                        // at the holder's position, and reads adapter without a null check.
                        binding.root.isSelected =
                            AbsRecycleViewAdapter.isSelected(adapter.selectedIds, model)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The codes cover 0 to 7 with no duplicates; any value outside them is handled as the
         * title row in both methods.
         */
        const val VIEW_TYPE_TEXT = 4
        const val VIEW_TYPE_SUBSCRIBE = 6
        const val VIEW_TYPE_BONUS = 3
        const val VIEW_TYPE_LATESTWATCH = 5
        const val VIEW_TYPE_ADVERTISE_H15 = 1
        const val VIEW_TYPE_ADVERTISE_H8 = 2
        const val VIEW_TYPE_VIDEO_LEVEL = 0
        const val VIEW_TYPE_THIRD_PAY_CHANNEL = 7
    }
}
