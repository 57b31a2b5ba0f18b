/*
 * Routes clicks from many unrelated views through one listener: the constructor fixes a target
 * object and an integer kind, and onClick picks a branch by kind, casts target to the type that
 * branch expects and acts on it. Several branches also read the item stored in the view's tag and
 * act only when it has the expected type. Most branches end by passing the view to
 * SensorsDataAutoTrackHelper.trackViewOnClick, while kinds 0, 1, 2, 17 and 19 hand the view to
 * another static method instead. A kind paired with a target of the wrong type fails at the cast
 * with a ClassCastException.
 */
package dispatch

import android.content.Context
import android.content.Intent
import android.view.View
import app.callback.AdCallbackWrapper
import com.alibaba.fastjson.JSON
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.tormelin.frame.dialogfragment.DialogFragmentHelper
import com.google.android.material.datepicker.MaterialDatePicker
import com.inmobi.media.K3_2
import com.inmobi.media.nm
import com.inmobi.media.om
import com.inmobi.media.y3
import com.fenlevel.account.MultiTypeHolder
import com.fenlevel.classify.ClassifyListActivity
import com.fenlevel.common.TagItem
import com.fenlevel.dialog.AdRemoveDialog
import com.fenlevel.dialog.RechargeHolder
import com.fenlevel.home.SettingActivity
import com.fenlevel.home.language.LanguageActivity
import com.fenlevel.home.storetab.StorePageControlAsyncHolder
import com.fenlevel.home.tab.TabHolder
import com.fenlevel.home.tab.foryou.ForYouSeriesHolder
import com.fenlevel.home.tab.playlist.PlayerListPanel
import com.fenlevel.home.vidoelist.mult.MultData
import com.fenlevel.home.vidoelist.mult.MultVideoListActivity
import com.fenlevel.network.data.LangInfo
import com.fenlevel.network.data.PayInfoList
import com.fenlevel.network.data.Rows
import com.fenlevel.network.data.Series
import com.fenlevel.shop.ShopItemData
import com.fenlevel.test.TestActivity
import com.fenlevel.video.VideoStatistics
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.dialog.ExchangeBlankDialog
import app.dialog.ParamBuilder
import app.dialog.RedeemCoinDialog
import app.dialog.WithdrawalWayDialog
import app.view.cache.EventBus
import model.ButtonData
import app.util.CommonUtils
import app.startup.ResourceUtils
import store.StoreH10Holder as BannerHolder
import app.store.ButtonBinder
import app.store.ClickHandler
import app.store.DialogConfig
import app.store.InnerVideoHolder
import app.store.SeriesHolder
import app.store.SeriesRowHolder
import app.store.SeriesTagHolder
import app.store.StoreH2Holder
import app.store.StoreH8Holder
import app.store.StoreTitleHolder
import java.lang.ref.WeakReference

// One listener class shared by many views; kind selects what a click does with target.
class DispatchingClickListener(val target: Any, val kind: Int) :
    View.OnClickListener {

    /**
     * Wraps a plain lambda with kind 16, whose branch casts target back to a function and invokes
     * it with the clicked view.
     */
    constructor(listener: (View) -> Unit) : this(listener, 16)

    override fun onClick(v: View) {
        // Views carry their bound item under this tag key.
        val tag = v.getTag(2131297759)
        // Every listed branch returns on its own, so the tracking call at the end of the else
        // branch runs only for kinds outside 0 to 28.
        when (kind) {
            0 -> { K3_2.a(target as K3_2, v); return }
            1 -> { nm.a(target as om, v); return }
            2 -> { y3.a(target as y3, v); return }
            3 -> { (target as ExchangeBlankDialog).dismissDialog(); SensorsDataAutoTrackHelper.trackViewOnClick(v); return }
            4 -> { (target as WithdrawalWayDialog).dismissDialog(); SensorsDataAutoTrackHelper.trackViewOnClick(v); return }
            5 -> { (target as RedeemCoinDialog).dismissDialog(); SensorsDataAutoTrackHelper.trackViewOnClick(v); return }
            6 -> { val h = target as InnerVideoHolder
                val callback = h.callback
                val item = h.data as ButtonData
                // holderRef is read through get(), so when no page holder is referenced the branch
                // does nothing except track the click.
                val async = callback.reference.get() as StorePageControlAsyncHolder?
                if (async != null) {
                    val videos = item.info.innerVideoListVOList
                    if (videos != null && videos.isNotEmpty()) {
                        item.selectedList?.let { first ->
                            // The selected list is moved to the front.
                            val sorted = ArrayList(videos)
                            sorted.remove(first)
                            sorted.add(0, first)
                            // Each entry becomes a MultData with its listId and title; innerStyle
                            // 1 picks the first constant, and any other value picks the second.
                            val list = sorted.map { MultData(if (it.innerStyle == 1) 2131689618 else 2131689619, it.listId, it.title) }
                            val context: Context = async.getContext()
                            val intent = Intent(context, MultVideoListActivity::class.java)
                            // The started activity gets the list as a JSON string under the
                            // rankList key, so it must parse that same shape.
                            intent.putExtra("rankList", JSON.toJSONString(list))
                            context.startActivity(intent)
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return }
            7 -> { val h = target as SeriesHolder
                val cb = h.callback
                val item = h.data as ButtonData?
                item?.series?.let { s -> cb.reportSeriesClick(s) }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return }
            8 -> { val h = target as SeriesTagHolder
                val cb = h.callback
                val item = h.data as ButtonData?
                item?.series?.let { s -> cb.reportSeriesClick(s) }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return }
            // Kinds 9 to 13 share one shape: the series comes from the view's tag, not from the
            // holder's data, and any other tag type leaves only tracking.
            9 -> { if (tag is Series) { (target as BannerHolder).callback.reportSeriesClick(tag) }; SensorsDataAutoTrackHelper.trackViewOnClick(v); return }
            10 -> { if (tag is Series) { (target as ButtonBinder).callback.reportSeriesClick(tag) }; SensorsDataAutoTrackHelper.trackViewOnClick(v); return }
            11 -> { if (tag is Series) { (target as SeriesRowHolder).callback.reportSeriesClick(tag) }; SensorsDataAutoTrackHelper.trackViewOnClick(v); return }
            12 -> { if (tag is Series) { (target as StoreH2Holder).callback.reportSeriesClick(tag) }; SensorsDataAutoTrackHelper.trackViewOnClick(v); return }
            13 -> { if (tag is Series) { (target as StoreH8Holder).callback.reportSeriesClick(tag) }; SensorsDataAutoTrackHelper.trackViewOnClick(v); return }

            // Both casts must hold, so the config's listener must be a ClickHandler.
            14 -> { ((target as DialogConfig).listener as ClickHandler).handleClick(); SensorsDataAutoTrackHelper.trackViewOnClick(v); return }
            15 -> { val h = target as StoreTitleHolder
                val fromView = h.callback
                val item = h.data as ButtonData?
                fromView.onActionUrl(item?.info?.buttonHref)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return }
            16 -> { @Suppress("UNCHECKED_CAST") val listener = target as Function1<View, Unit>; listener.invoke(v)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return }
            17 -> { MaxNativeAdView.b(target as MaxNativeAd, v); return }
            18 -> { val cancel = target as com.facebook.internal.X; cancel.cancel()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v); return }
            // The date picker's header toggle (calendar or text input); the library keeps its
            // handler private, so it is called by name.
            19 -> { MaterialDatePicker::class.java.getDeclaredMethod("lambda\$initHeaderToggle\$0", View::class.java)
                .apply { isAccessible = true }.invoke(target as MaterialDatePicker<*>, v); return }
            20 -> { (target as ClassifyListActivity).finish(); SensorsDataAutoTrackHelper.trackViewOnClick(v); return }
            21 -> { (target as RechargeHolder).closeListener?.onClose(); SensorsDataAutoTrackHelper.trackViewOnClick(v); return }
            22 -> {
                val dialog = target as AdRemoveDialog
                // Only the first selected shop item counts; with nothing selected, item is null
                // and the dialog just closes.
                val item = dialog.getShopItemAdapter().selectItems.firstOrNull() as ShopItemData?
                if (dialog.busy || item?.retentionConfig == null) {
                    dialog.dismissDialog()
                } else {
                    dialog.busy = true
                    val act = dialog.hostActivity
                    // The callback holds the activity through a WeakReference, so a pending
                    // callback does not keep the activity alive.
                    val reference = WeakReference(act)
                    // The pay option is null when none is selected, and it is passed on as is.
                    val pay = dialog.getPayInfoAdapter().selectItems.firstOrNull() as PayInfoList?
                    if (item.retentionConfig != null) {
                        val callback = AdCallbackWrapper(5, reference)
                        // The dialog is shown on the host activity under the RechargeRemainDialog
                        // tag and is built from kind 5, the item, the pay option, the callback and
                        // the config.
                        item.retentionConfig?.let { cfg ->
                            DialogFragmentHelper.show(
                                act,
                                com.facebook.applinks.b(5, item, pay, callback, cfg),
                                "RechargeRemainDialog"
                            )
                        }
                    } else {
                        dialog.dismissDialog()
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return }
            // When i.u returns false for the view id and 800, the click is only tracked; kind 25
            // uses the same check.
            23 -> { if (!com.facebook.appevents.i.tryAcquire(v.id, 800)) { SensorsDataAutoTrackHelper.trackViewOnClick(v); return };
                    // A String tag is sent as an event for the view; then, only if homeHelper is
                    // set, a UserChangedEvent is posted with a 200 delay.
                    if (tag is String) { ResourceUtils.sendEventForView(v, tag); (target as SettingActivity).homeHelper?.let { EventBus.postDelayed(UserChangedEvent(4, it, false), 200) } }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v); return }
            24 -> { if (tag is LangInfo) { val holder = target as LanguageActivity; val vb = holder.languageHolder; if (vb != null) {
                // The adapter records the tapped language and redraws every row before the
                // activity is told of the choice; a missing languageHolder skips both steps.
                val adapter = vb.adapter; adapter.setSelected(tag); adapter.itemCount; try { adapter.notifyDataSetChanged() } catch (e: Throwable) { adapter.notifyDataSetChanged() }
                holder.onLanguageSelected(tag) } }
                SensorsDataAutoTrackHelper.trackViewOnClick(v); return }
            25 -> { if (!com.facebook.appevents.i.tryAcquire(v.id, 800)) { SensorsDataAutoTrackHelper.trackViewOnClick(v); return };
                    // The holder passes itself to its item listener, and a null listener means
                    // nothing happens beyond tracking.
                    val holder = target as MultiTypeHolder; holder.onItemClickListener?.onItemClick(holder); SensorsDataAutoTrackHelper.trackViewOnClick(v); return }
            26 -> { val holder = target as TabHolder; holder.onItemClickListener?.onItemClick(holder); SensorsDataAutoTrackHelper.trackViewOnClick(v); return }
            27 -> { if (tag is TagItem) {
                    // Exposure is reported for just this one tag, with false as the flag.
                    val curTag = tag; val h = target as ForYouSeriesHolder; h.reportTagExposure(listOf(curTag), false)
                    // Navigation needs a typeItem; a null typeName is replaced by an empty string,
                    // while typeId is passed unchanged.
                    val typeVO = curTag.typeItem; if (typeVO != null) { CommonUtils.startClassifyListActivity(v.context, typeVO.typeName ?: "", typeVO.typeId) }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v); return }
            // Here target itself must be a Context, which starts TestActivity.
            28 -> { val ctx = target as Context; ctx.startActivity(Intent(ctx, TestActivity::class.java))
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return }
            else -> {
                // Stays empty unless a row is opened outside edit mode.
                var sourceName = ""
                // Any tag that is not a Rows leaves only tracking.
                if (tag is Rows) {
                    val playerPanel = target as PlayerListPanel
                    if (playerPanel.editMode) {
                        val adapter = playerPanel.adapter
                        val selected = adapter.selectItems
                        // Toggles the row: tapping a selected row removes it from the selection,
                        // and tapping an unselected one adds it.
                        if (selected.contains(tag)) selected.remove(tag) else selected.add(tag)
                        val idx = adapter.items.indexOf(tag)
                        // Refreshes just the row when it is in dataItems and otherwise the whole
                        // list; refreshBottomBar then updates the panel for the new selection.
                        if (idx != -1) adapter.notifyItemChanged(idx) else adapter.notifyDataSetChanged()
                        playerPanel.refreshBottomBar()
                    } else {
                        val row = tag
                        // For example, seriesId 42 gives sourceName "42", which ParamBuilder
                        // receives as seriesId along with the row's activity link.
                        sourceName = row.seriesId.toString()
                        VideoStatistics.report("200104", "200100")
                        val moduleName = ParamBuilder(3).apply { seriesId = sourceName; setActivityLink(row.activityLink) }.build()
                        // The built module name is what is sent as the view's event.
                        ResourceUtils.sendEventForView(v, moduleName)
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
