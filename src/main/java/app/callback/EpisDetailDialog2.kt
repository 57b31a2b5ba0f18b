/*
 * Builds and fills a series detail dialog with a title, cover, expandable description, tags, level
 * icons, a free-time countdown, page tabs and a five-column episode grid. bindViews runs first on
 * the inflated view: it looks up every child view, throwing if one is absent, builds the binding
 * and the cash holder, and wires adapters and listeners. bind then fills those views from an
 * EpisDialogData, and does nothing while binding or the data is null. Tag, page and episode lists
 * are loaded only on the first bind; later binds only move the episode selection and redraw the
 * grid. onShown scrolls the episode grid to the adapter's selected position.
 */
package app.callback

import android.content.res.Configuration
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ads3.AdShareUtils
import app.codec.AbstractDecoder
import app.device.DeviceConfig
import app.episode.data.EpisDialogData
import app.startup.ResourceUtils
import app.ui.DrawableUtils
import app.util.CommonUtils
import com.tormelin.frame.inflate.AsyncViewStub
import com.tormelin.frame.inflate.DialogViewStubHolder
import com.tormelin.widgets.CustomCountDowView
import com.tormelin.widgets.SpaceView
import com.changu.imageviewlib.roundimageview.RoundedImageView
import com.fenlevel.ApplicationInit
import com.fenlevel.common.CommonUtils as SeriesCommonUtils
import com.fenlevel.common.SimpleHGapItemDecorator
import com.fenlevel.common.TagAdapter
import com.fenlevel.databinding.DialogEpisDetailLayoutBinding
import com.fenlevel.video.VideoActivityCallbacks
import com.fenlevel.video.adapter.EpisVideoSetDetailAdapter
import com.fenlevel.video.adapter.VideoSetTitleAdapter
import com.fenlevel.video.level.VideoLevelAdapter
import java.lang.ref.WeakReference

class EpisDetailDialog2(
    val activity: FragmentActivity,
    @JvmField val callback: VideoActivityCallbacks
) : DialogViewStubHolder(activity, 2131492980) {
    /**
     * Set once by bindViews. bind and onShown skip their work while it is null.
     */
    var binding: DialogEpisDetailLayoutBinding? = null
    /**
     * Created in bindViews over the cash stub. bind hands it the reward result on every call,
     * including a null result.
     */
    var cashView: CashCoinHolder? = null

    val tagAdapter: TagAdapter = TagAdapter(activity)
    @JvmField
    val titleAdapter = VideoSetTitleAdapter(activity)
    @JvmField
    val detailAdapter = EpisVideoSetDetailAdapter(activity)

    /**
     * Cleared by the first bind that has both a binding and data. It decides between a full
     * adapter load and a selection-only refresh.
     */
    var firstBind: Boolean = true

    /**
     * minLines is both the line count above which the expand control appears and the default
     * collapsed limit. fullMaxLines is applied before measuring so the whole text is counted.
     */
    val minLines = 2
    val fullMaxLines = Int.MAX_VALUE
    var collapsedMaxLines = minLines

    val levelAdapter = VideoLevelAdapter(ResourceUtils.getDimension(2131165768).toInt(), activity)

    /**
     * One handler shared by the description and the expand control, told apart by the index 0 or 1
     * given to each ClickWrapper in bindViews.
     */
    val clickHandler = DispatchLambda(this, 0)

    override fun bind(view: View, data: Any?) {
        val episData = data as EpisDialogData?
        val currentView = binding

        if (currentView != null && episData != null) {
            val series = episData.seriesVO
            currentView.titleTv.text = series.seriesName
            val descTv = currentView.descTv
            descTv.text = series.description

            AbstractDecoder.getDrawablePullover().pullForImageView(series.coverUrl, currentView.coverView)
            CommonUtils.setViewVisible(descTv, true)
            // Lifting the limit before measuring matters because a limit left by a previous
            // collapsed bind would cap lineCount, and the expand control would then wrongly stay
            // hidden.
            descTv.maxLines = fullMaxLines
            // The width is i.getScreenSize()[0] minus twice one dimension. The value -2 is passed as the
            // height spec.
            descTv.measure(
                View.MeasureSpec.makeMeasureSpec(
                    com.facebook.appevents.i.getScreenSize()[0] - ResourceUtils.getDimension(2131165724).toInt() * 2,
                    View.MeasureSpec.EXACTLY
                ), -2
            )
            // 展开·收起
            val showExpand = descTv.lineCount > minLines && descTv.visibility == View.VISIBLE
            // Example: with minLines 2, a description measuring 5 lines shows the control and is
            // cut to collapsedMaxLines. One measuring 2 lines hides the control and keeps the full
            // limit.
            val expandParent = currentView.expandParent
            CommonUtils.setViewVisible(expandParent, showExpand)
            if (showExpand) {
                descTv.maxLines = collapsedMaxLines
            }

            val listData = episData.seriesListData
            val iconList = listData.seriesKrLevelVO?.iconList
            val levelList = currentView.levelList
            // A missing level object and an empty icon list both hide the list. The adapter keeps
            // whatever data it held before.
            if (!iconList.isNullOrEmpty()) {
                levelList.visibility = View.VISIBLE
                levelAdapter.setDataArray(iconList)
            } else {
                levelList.visibility = View.GONE
            }
            // 是否购买成功
            val rewardResult = listData.rewardProcessResult
            // A purchase counts as successful only when seriesTakeCoinResult is present. This flag
            // alone gates the height check at the end of bind.
            val payResultSuccess = rewardResult?.seriesTakeCoinResult != null
            cashView?.bindData(rewardResult)

            // 免广倒计时
            val freeInfo = listData.freeInfoVo
            val freeInfoParent = currentView.freeInfoParent
            // The row appears only when adFreeTitleText is non-empty, even though the text shown
            // is episodesFreeText.
            if (freeInfo != null && freeInfo.adFreeTitleText.isNotEmpty()) {
                currentView.freeInfoText.text = freeInfo.episodesFreeText
                val count = freeInfo.leftCountTime()
                val countDownView = currentView.countDownView
                if (count > 0L) {
                    countDownView.startCountDown(count)
                    countDownView.visibility = View.VISIBLE
                } else {
                    // Removing the pending runnable keeps a countdown started by an earlier bind
                    // from running on the hidden view.
                    countDownView.countDownRunnable?.let { runnable -> countDownView.removeCallbacks(runnable) }
                    countDownView.visibility = View.GONE
                }

                freeInfoParent.visibility = View.VISIBLE
            } else {
                freeInfoParent.visibility = View.GONE
            }
            val pageList = currentView.pageList
            // This runs on every bind, as the description's visibility does above, so a hide by
            // the height check on an earlier bind is undone.
            CommonUtils.setViewVisible(pageList, true)

            listData.isVip
            // 设置播放等级
            detailAdapter.level = listData.level

            if (firstBind) {
                firstBind = false

                // 设置标签
                tagAdapter.setDataArray(SeriesCommonUtils.buildTagItems(series))

                // 设置简介分页
                titleAdapter.setDataArray(episData.titlePages)
                // The title list and the episode grid are both taken from selectedPage, so they
                // always show the same page on first load.
                titleAdapter.setSelectItem(episData.selectedPage)

                // 设置当前页详情
                detailAdapter.setDataArray(episData.selectedPage?.dataList)
                // 设置选中状态
                episData.selectedItem?.let { detail ->
                    detailAdapter.currentEpisItem = detail
                    detailAdapter.setSelectItem(detail)
                }
            } else {
                // Later binds keep the adapter's existing episode data. When selectedItem is null
                // the selection stays as it was, but the grid is still redrawn so the new level
                // takes effect.
                episData.selectedItem?.let { detail ->
                    detailAdapter.currentEpisItem = detail
                    detailAdapter.setSelectItem(detail)
                }
                detailAdapter.notifyDataSetChanged()
            }
            // For example, if i.getScreenSize()[1] is 2000, the extra views are hidden once the measured
            // height passes 1800.
            if (payResultSuccess) {
                // 内容高度超过屏幕 9/10 时，隐藏分页列表与简介
                if (AdShareUtils.measureViewHeight(currentView.rootView, com.facebook.appevents.i.getScreenSize()[0])
                    > com.facebook.appevents.i.getScreenSize()[1] * 9 / 10
                ) {
                    // These views are restored on the next bind: the description and page list are
                    // set visible again, and the expand control follows showExpand.
                    CommonUtils.setViewVisible(pageList, false)
                    CommonUtils.setViewVisible(descTv, false)
                    expandParent.visibility = View.GONE
                }
            }
        }
    }

    override fun onShown() {
        // The position is read before the binding check and is passed unchanged to
        // scrollToPosition.
        val newIndex: Int = detailAdapter.getSelectPosition()
        binding?.let {
            try {
                it.episodeList.scrollToPosition(newIndex)
            } catch (e: Exception) {
            }
        }
    }

    override fun bindViews(view: View) {
        if (ResourceUtils.getBoolean(2131034128)) {
            tagAdapter.setColors(intArrayOf(-1), intArrayOf(ResourceUtils.getColor(2131101251)))
        }
        // Tag clicks go through a ClickActionWrapper with index 1, separate from the episode and
        // close listeners below.
        tagAdapter.itemClickListener = ClickActionWrapper(1)

        // A weak reference to the dialog is handed to the cash holder's callback instead of the
        // dialog itself.
        val fragmentRef = WeakReference(this)

        // Because the return type is Nothing, this can stand on the right of ?:, so each lookup
        // below yields a non-null view or throws with the resource name.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val cashStub = ViewBindings.findChildViewById<AsyncViewStub>(view, 2131296564) ?: missingView(2131296564)
        val closeView = ViewBindings.findChildViewById<ImageView>(view, 2131296598) ?: missingView(2131296598)
        val countDownView =
            ViewBindings.findChildViewById<CustomCountDowView>(view, 2131296658) ?: missingView(2131296658)
        val coverView = ViewBindings.findChildViewById<RoundedImageView>(view, 2131296666) ?: missingView(2131296666)
        val descTv = ViewBindings.findChildViewById<TextView>(view, 2131296691) ?: missingView(2131296691)
        val expandIcon = ViewBindings.findChildViewById<ImageView>(view, 2131296776) ?: missingView(2131296776)
        val expandParent = ViewBindings.findChildViewById<FrameLayout>(view, 2131296777) ?: missingView(2131296777)
        val freeInfoParent =
            ViewBindings.findChildViewById<LinearLayout>(view, 2131296811) ?: missingView(2131296811)
        val freeInfoText = ViewBindings.findChildViewById<TextView>(view, 2131296812) ?: missingView(2131296812)
        // The two Guideline results are discarded. The lookups only require that those views
        // exist.
        ViewBindings.findChildViewById<Guideline>(view, 2131297033) ?: missingView(2131297033)
        val levelList = ViewBindings.findChildViewById<RecyclerView>(view, 2131297036) ?: missingView(2131297036)
        ViewBindings.findChildViewById<Guideline>(view, 2131297581) ?: missingView(2131297581)
        val episodeList = ViewBindings.findChildViewById<RecyclerView>(view, 2131297665) ?: missingView(2131297665)
        val pageList = ViewBindings.findChildViewById<RecyclerView>(view, 2131297672) ?: missingView(2131297672)
        val spaceView = ViewBindings.findChildViewById<SpaceView>(view, 2131297805) ?: missingView(2131297805)
        val tagList = ViewBindings.findChildViewById<RecyclerView>(view, 2131297806) ?: missingView(2131297806)
        val titleTv = ViewBindings.findChildViewById<TextView>(view, 2131297891) ?: missingView(2131297891)
        // The root must be a ConstraintLayout. The ConstraintSet block at the end clones and edits
        // it as one.
        val rootLayout = view as ConstraintLayout

        // binding is assigned here, before the cover block below reads this.binding, so that block
        // sees a non-null value.
        binding = DialogEpisDetailLayoutBinding(
            rootLayout, cashStub, closeView, countDownView, coverView, descTv, expandIcon,
            expandParent, freeInfoParent, freeInfoText, levelList, episodeList,
            pageList, spaceView, tagList, titleTv
        )

        cashView =
            CashCoinHolder(cashStub)
                .apply {
                    // The callback gets the weak reference with index 0, and autoShow is enabled
                    // on the holder.
                    this.callback = AdCallbackWrapper(0, fragmentRef)
                    autoShow = true
                }

        // 标签
        tagAdapter.setupRecyclerView(tagList)

        val descriptionColor = getContext().getColor(2131100036)
        rootLayout.background = DrawableUtils.createRoundRectDrawable(
            descriptionColor, 0, 0, 0
        ).apply {
            getContext().resources.getDimension(2131165858).also {
                // The eight values are x/y radius pairs for four corners. The first two corners in
                // array order get the dimension and the last two stay square.
                DrawableUtils.setCornerRadiiRtl(this, floatArrayOf(it, it, it, it, 0f, 0f, 0f, 0f))
            }
        }

        // 选项集
        pageList.adapter = titleAdapter

        // 自定义调整剧集高度
        val isTablet: Boolean = DeviceConfig.isTablet ?: run {
            // Runs only when DeviceConfig.isTablet is still null, and stores the result. Example:
            // a smallest width of 600dp on a phone-type UI counts as a tablet; the same width in
            // TV UI mode does not.
            val configuration = ApplicationInit.appContext!!.resources.configuration
            val largeScreen = configuration.smallestScreenWidthDp >= 600
            val television =
                (configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION
            val result = largeScreen && !television
            DeviceConfig.isTablet = result
            result
        }
        if (isTablet)
            // The grid height is fixed from one of two dimensions depending on the device type,
            // not taken from the layout.
            episodeList.layoutParams.height = ResourceUtils.getDimension(2131165859).toInt()
        else
            episodeList.layoutParams.height = ResourceUtils.getDimension(2131166635).toInt()

        // 剧集集合
        episodeList.layoutManager = GridLayoutManager(activity, 5, RecyclerView.VERTICAL, false)
        // 添加水平间距
        val spaceInPixels = ResourceUtils.getDimension(2131166613).toInt()
        // The horizontal gap is spaceInPixels. The vertical gap uses the same dimension later
        // given to the countdown's time background width.
        val decoration = SimpleHGapItemDecorator(0, spaceInPixels, 0).apply {
            verticalGap = ResourceUtils.getDimension(2131165680).toInt()
        }
        episodeList.addItemDecoration(decoration)

        // 设置适配器
        episodeList.adapter = detailAdapter
        // The three ListenerLambda indexes separate the episode click (0), close (1) and page
        // title click (2).
        detailAdapter.itemClickListener = ListenerLambda(this, 0)

        // 关闭
        val iconColor = ResourceUtils.getColor(2131101296)
        closeView.setImageDrawable(
            DrawableUtils.tintDrawable(
                ResourceUtils.getDrawable(2131689540), iconColor
            )
        )

        closeView.setOnClickListener(ListenerLambda(this, 1))

        // 简介集数
        titleAdapter.itemClickListener = ListenerLambda(this, 2)

        // Rounded background for the free-time row, built with its own color and a dimension also
        // used as a cover margin below.
        freeInfoParent.background = DrawableUtils.createRoundRectDrawable(
            ContextCompat.getColor(getContext(), 2131100106), 0, 0, ResourceUtils.getDimension(2131165636).toInt()
        )

        countDownView.setTimeBgWidth(ResourceUtils.getDimension(2131165680).toInt())

        // 设置等级
        val levelSpace = ResourceUtils.getDimension(2131166301).toInt()
        // The level icons get only a horizontal gap, with no vertical gap set.
        levelList.addItemDecoration(SimpleHGapItemDecorator(0, levelSpace, 0))
        levelList.adapter = levelAdapter

        descTv.setOnClickListener(ClickWrapper(clickHandler, 0))
        expandParent.setOnClickListener(ClickWrapper(clickHandler, 1))

        // 显示封面并调整标题布局
        val map = this.binding
        // The cover layout is applied only when a boolean resource is set. Before that the cover
        // keeps its layout visibility and the title keeps its layout constraints.
        if (ResourceUtils.getBoolean(2131034177) && map != null) {
            val cover = map.coverView
            cover.visibility = View.VISIBLE
            val set = ConstraintSet()
            val root = map.rootView
            // clone copies every current constraint, so views not edited below keep their layout
            // positions when the set is applied.
            set.clone(root)
            val chainIds = IntArray(2)
            val title = map.titleTv
            set.connect(
                title.id, ConstraintSet.START, cover.id, ConstraintSet.END,
                ResourceUtils.getDimension(2131165636).toInt()
            )
            val space = map.spaceView
            set.connect(
                space.id, ConstraintSet.START, cover.id, ConstraintSet.END,
                ResourceUtils.getDimension(2131165636).toInt()
            )
            set.connect(
                map.descTv.id, ConstraintSet.TOP, cover.id, ConstraintSet.BOTTOM,
                ResourceUtils.getDimension(2131165680).toInt()
            )
            // The title's top margin is zeroed so the packed chain below centers the title and
            // spacer against the cover without an extra offset.
            set.setMargin(title.id, ConstraintSet.TOP, 0)

            // 标题限宽
            set.constrainWidth(title.id, ResourceUtils.getDimension(2131165991).toInt())

            // 垂直链—标题+间隔
            chainIds[0] = title.id
            // The title and spacer form a packed vertical chain between the cover's top and
            // bottom, so the pair is centered as one group beside the cover.
            chainIds[1] = space.id
            set.createVerticalChain(
                cover.id, ConstraintSet.TOP, cover.id, ConstraintSet.BOTTOM, chainIds, null,
                ConstraintSet.CHAIN_PACKED
            )

            // 间距调整
            set.setMargin(space.id, ConstraintSet.TOP, ResourceUtils.getDimension(2131166547).toInt())
            // Nothing edited above takes effect until applyTo writes the set back to the root.
            set.applyTo(root)
        }
    }
}
