/*
 * Routes clicks through one listener type, where the integer kind picks the branch and fixes how
 * owner and payload are cast, so a mismatched kind and pair fails with ClassCastException only
 * when clicked. Several branches start reward-ad flows: they turn configured ad entries into an
 * AdStrategy and hand it, with an AdBonusGetResultHandler, to AdActionHelper.loadAndShow. Others
 * close dialogs, start payment, edit search history or reset the search screen. Most branches end
 * with SensorsDataAutoTrackHelper.trackViewOnClick, including their early returns; kinds 2, 5 and
 * the fallback do not call it.
 */
package app.callback

import android.view.View
import android.widget.EditText
import android.widget.RadioButton

import app.ads.AdStrategyMapper
import app.ads.StrategyItem
import banner.BannerItem
import app.dialog.ExchangeNoEnough2Dialog
import app.dialog.ExchangeNoEnoughDialog
import choice.ChoiceCallback
import com.google.android.material.snackbar.Snackbar
import com.inmobi.media.ads.network.inmobiJson.model.Image
import com.inmobi.media.wj
import com.fenlevel.R
import com.fenlevel.cashcoin.BonusGetResultHandler
import com.fenlevel.databinding.ActivitySearchLayoutBinding
import com.fenlevel.databinding.DialogRemoveAdLayoutBinding
import com.fenlevel.databinding.LayoutHistoryItemBinding
import com.fenlevel.dialog.BannerDialogHolder
import com.fenlevel.dialog.DelayedDialogAction
import com.fenlevel.dialog.AdRemoveDialog as RemoveAdDialog
import com.fenlevel.home.history.HistoryItemHolder
import com.fenlevel.network.data.AdConfigVO
import com.fenlevel.network.data.DefaultAdConfig
import com.fenlevel.network.data.GoldCoinExchangeRespVo
import com.fenlevel.network.data.PayInfoList
import com.fenlevel.network.data.SignInInfoVo
import com.fenlevel.pay.PayResultCheck
import com.fenlevel.search.SearchActivity
import com.fenlevel.search.SearchIndexView
import com.fenlevel.search.SearchViewModel
import com.fenlevel.shop.ShopItemData
import com.fenlevel.video.EventTracker
import com.fenlevel.video.VideoChoiceCallback
import com.fenlevel.video.VideoRechargeWrapperData
import com.fenlevel.video.dialog.ChoiceDialog
import com.fenlevel.welfare.WelfareLiveData
import com.fenlevel.zone.ndaction.AdActionHelper
import com.fenlevel.zone.ndaction.AdStrategy
import com.fenlevel.zone.ndaction.ToForYouNdAction
import com.mbridge.msdk.config.dynamic.baseview.cusview.FeedBackLinerLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.DrawableUtils
import report.ReportUtils
import app.startup.ResourceUtils
import rewarddata.RewardDialogData
import storage.kv.KeyValueStore
import app.view.cache.EventBus

import java.lang.ref.WeakReference
import java.util.ArrayList

/** Click listener whose behaviour is selected by [kind]. */
class ClickHandler(
    val kind: Int,
    val owner: Any?,
    val payload: Any
) : View.OnClickListener {

    /**
     * Each branch reads its own owner and payload types; any kind above 10 or below 0 goes to the
     * final fallback branch.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Kinds 0 and 1 differ only in the callback type. The tag stored under
                // TAG_ITEM_OBJECT is forwarded only when it is a ChoiceItem, but the dialog is
                // dismissed either way, so a click on a view without that tag just closes it.
                // dismissAllowingStateLoss avoids the exception a plain dismiss raises after the
                // host state is saved.
                val tag = view.getTag(R.id.TAG_ITEM_OBJECT)
                if (tag is ChoiceItem) (owner as ChoiceCallback).invoke(tag)
                (payload as ChoiceDialog).dismissAllowingStateLoss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                val tag = view.getTag(R.id.TAG_ITEM_OBJECT)
                if (tag is ChoiceItem) (owner as VideoChoiceCallback).invoke(tag)
                (payload as ChoiceDialog).dismissAllowingStateLoss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            2 -> {
                // Hands the owner, the image payload and the clicked view to wj.a, with no click
                // tracking call.
                wj.a(owner as wj, payload as Image, view)
            }
            3 -> {
                val dialog: ExchangeNoEnoughDialog = owner as ExchangeNoEnoughDialog
                val activityRef: WeakReference<*> = payload as WeakReference<*>
                val _this = dialog
                // The type in the dialog's RewardDialogData selects the path. A value of 1 starts
                // a sign-in reward ad. A value of 0 opens the watch-video or for-you screen and
                // closes the dialog. Null or any other value only records the click.
                val invoke: Int? = (dialog.data as RewardDialogData?)?.type
                if (invoke != null && invoke == 1) {
                    val signInInfoVo: SignInInfoVo? = (dialog.data as RewardDialogData?)?.signInInfo
                    // Without sign-in info the click is only tracked, and the dialog stays open.
                    if (signInInfoVo == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        return
                    }
                    val array: ArrayList<StrategyItem> = ArrayList<StrategyItem>()
                    var lastPosition = 0
                    // platformAdConfig is asserted non-null, so sign-in info with no ad list
                    // throws NullPointerException here.
                    val iterator: Iterator<*> = signInInfoVo.platformAdConfig!!.iterator()
                    while (iterator.hasNext()) {
                        // Each configured entry is converted with toRewardedAdConfig and then
                        // passed to addIfSupported with -1, which decides whether it lands in
                        // array.
                        val adConfig = iterator.next() as AdConfigVO
                        val advertListenerHandler: StrategyItem =
                            AdStrategyMapper.toRewardedAdConfig(adConfig)
                        val position = adConfig.position
                        if (position != lastPosition) {
                            lastPosition = position
                        }
                        AdStrategyMapper.addIfSupported(-1, advertListenerHandler, array)
                    }
                    val adsSlotStrategy = AdStrategy(array)
                    // The arguments are the strategy, the activity weak reference from payload,
                    // the dialog's activity, 2 and false. Kind 4 passes 3 in this position, and
                    // its cash-shortage path passes 4 with no fifth argument.
                    val adsBonusGetResultHandler: BonusGetResultHandler = AdBonusGetResultHandler(
                        adsSlotStrategy,
                        activityRef,
                        _this.activity,
                        2,
                        false
                    )
                    // showResult is turned off before the ad is loaded, so the handler already
                    // carries the flag when loadAndShow receives it.
                    adsBonusGetResultHandler.showResult = false
                    AdActionHelper.loadAndShow(
                        _this.activity,
                        adsSlotStrategy,
                        adsBonusGetResultHandler
                    )
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                } else {
                    if (invoke == null || invoke != 0) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        return
                    }
                    ToForYouNdAction.toWatchVideoOrForYou(view.context)
                    dialog.close()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }
            4 -> {
                // Mirrors kind 3 for ExchangeNoEnough2Dialog, but type 0 goes further. With no
                // exchange response, or one whose cashInsufficientPopupFunction is not 2, it plays
                // cash-shortage ads if welfare is not completed, or closes the dialog if it is. A
                // value of 2 navigates and closes as kind 3 does.
                val dialog: ExchangeNoEnough2Dialog = owner as ExchangeNoEnough2Dialog
                val weakReference: WeakReference<*> = payload as WeakReference<*>
                val _this_: ExchangeNoEnough2Dialog = dialog
                val invoke_: Int? = (dialog.data as RewardDialogData?)?.type
                if (invoke_ != null && invoke_ == 1) {
                    val signInInfoVo: SignInInfoVo = (dialog.data as RewardDialogData?)?.signInInfo ?: run {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        return
                    }
                    val array: ArrayList<StrategyItem> = ArrayList<StrategyItem>()
                    var lastPosition = 0
                    // A null platformAdConfig throws here, as in kind 3.
                    val iterator = signInInfoVo.platformAdConfig!!.iterator()
                    while (iterator.hasNext()) {
                        val adConfig = iterator.next() as AdConfigVO
                        val advertListenerHandler: StrategyItem =
                            AdStrategyMapper.toRewardedAdConfig(adConfig)
                        val position = adConfig.position
                        if (position != lastPosition) {
                            lastPosition = position
                        }
                        AdStrategyMapper.addIfSupported(-1, advertListenerHandler, array)
                    }
                    val adsSlotStrategy = AdStrategy(array)
                    val adsBonusGetResultHandler = AdBonusGetResultHandler(
                        adsSlotStrategy,
                        weakReference,
                        _this_.activity,
                        3,
                        false
                    )
                    adsBonusGetResultHandler.showResult = false
                    AdActionHelper.loadAndShow(
                        _this_.activity,
                        adsSlotStrategy,
                        adsBonusGetResultHandler
                    )
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                } else if (invoke_ == null || invoke_ != 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                } else {
                    // Worked case: type 0 with cashInsufficientPopupFunction 2 goes to the else
                    // branch, which navigates and closes. Type 0 with function 1, welfare not
                    // completed and ads configured starts an ad and leaves the dialog open.
                    val exchangeResp: GoldCoinExchangeRespVo? = (dialog.data as RewardDialogData?)?.exchangeResp
                    if (exchangeResp == null || exchangeResp.cashInsufficientPopupFunction != 2) {
                        // WelfareLiveData.current is read at click time, so the choice follows the
                        // welfare state at the moment of the click.
                        if (!WelfareLiveData.current.isCompleted()) {
                            val currentExchangeResp: GoldCoinExchangeRespVo? =
                                (dialog.data as RewardDialogData?)?.exchangeResp
                            val cashShortageRewardAds: DefaultAdConfig? =
                                currentExchangeResp?.cashShortageRewardAds
                            // With no cash-shortage ad config the click is only tracked, and the
                            // dialog is neither closed nor navigated away from.
                            if (cashShortageRewardAds == null) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                                return
                            }
                            val array: ArrayList<StrategyItem> =
                                ArrayList<StrategyItem>()
                            var lastPosition = 0
                            val iterator = cashShortageRewardAds.adConfigs!!.iterator()
                            while (iterator.hasNext()) {
                                val adConfig = iterator.next() as AdConfigVO
                                val advertListenerHandler: StrategyItem =
                                    AdStrategyMapper.toRewardedAdConfig(adConfig)
                                val position = adConfig.position
                                if (position != lastPosition) {
                                    lastPosition = position
                                }
                                AdStrategyMapper.addIfSupported(
                                    -1,
                                    advertListenerHandler,
                                    array
                                )
                            }
                            val adsSlotStrategy = AdStrategy(array)
                            // Only this path copies the config's strategyId onto the strategy; the
                            // sign-in paths do not set it.
                            adsSlotStrategy.strategyId = cashShortageRewardAds.strategyId
                            // Built without the false argument and without clearing showResult,
                            // unlike the sign-in paths.
                            val adsBonusGetResultHandler = AdBonusGetResultHandler(
                                adsSlotStrategy,
                                weakReference,
                                _this_.activity,
                                4
                            )
                            AdActionHelper.loadAndShow(
                                _this_.activity,
                                adsSlotStrategy,
                                adsBonusGetResultHandler
                            )
                            SensorsDataAutoTrackHelper.trackViewOnClick(view)
                            // Returning here keeps the dialog open while the ad runs; the close
                            // below is reached only when welfare is already completed.
                            return
                        }
                        dialog.close()
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    } else {
                        ToForYouNdAction.toWatchVideoOrForYou(view.context)
                        dialog.close()
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    }
                }
            }
            5 -> {
                // The action runs and the bar is dismissed, as its action button does.
                (payload as View.OnClickListener).onClick(view)
                (owner as Snackbar).dismiss()
            }
            6 -> {
                // The banner's href is opened from the clicked view. A DelayedDialogAction with 0
                // and the dialog reference is posted through EventBus with an 800 ms delay rather
                // than run at once. EventTracker, reportItemClick with the holder's track source,
                // and reportActivityPosition then each record the same click.
                val holder: BannerDialogHolder = owner as BannerDialogHolder
                val dialogRef: WeakReference<*> = payload as WeakReference<*>
                val advertUrl = (holder.data as BannerItem).content.href
                EventTracker.track("202100", "首页")
                ResourceUtils.openHref(view, advertUrl)
                EventBus.postDelayed(view, DelayedDialogAction(0, dialogRef), 800.toLong())
                val bannerItem = holder.data as BannerItem
                ReportUtils.reportItemClick(holder.getTrackSource(), bannerItem, false)
                DrawableUtils.reportActivityPosition(bannerItem, false)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            7 -> {
                val dialog: RemoveAdDialog = owner as RemoveAdDialog
                // Only the first selected shop item and the first selected pay option are used.
                // With no shop item selected, nothing is paid or reported. A missing pay option
                // reaches startPay as null.
                val shopItemData = dialog.getShopItemAdapter().selectItems.firstOrNull() as ShopItemData?
                if (shopItemData != null) {
                    val payInfo = dialog.getPayInfoAdapter().selectItems.firstOrNull() as PayInfoList?
                    dialog.payHelper.startPay(
                        VideoRechargeWrapperData(null, PayResultCheck.PayCheckType.SUB_VIP, shopItemData, null, payInfo, dialog.payScene)
                    )
                    // The report uses the binding root from payload rather than the clicked view,
                    // together with the dialog's pay scene and the product id.
                    ReportUtils.reportViewClick((payload as DialogRemoveAdLayoutBinding).root, "", dialog.payScene, shopItemData.productId, false)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            8 -> {
                val holder: HistoryItemHolder = owner as HistoryItemHolder
                // In edit mode a click toggles the row's check view instead of opening the item
                // through the listener.
                if (holder.editState.isEditMode) {
                    holder.toggleSelect((payload as LayoutHistoryItemBinding).checkView)
                } else {
                    holder.listener.onItemClick(holder)
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            9 -> {
                val activity: SearchActivity = owner as SearchActivity
                // With no binding the click is only tracked.
                val binding: ActivitySearchLayoutBinding? = activity.binding
                if (binding != null) {
                    val editText: EditText = binding.searchEdit
                    com.facebook.appevents.i.hideKeyboard(editText)
                    // An empty field closes the screen; a non-empty one is cleared and the screen
                    // returns to the history view.
                    if (editText.text.toString().isEmpty()) {
                        activity.finish()
                    } else {
                        editText.setText("")
                        (payload as WeakReference<SearchActivity?>).get()?.run {
                            searchJob?.cancel(null)
                            searchResultHolder?.hide()
                            associateHolder?.hide()
                            historyHolder?.view?.visibility = View.VISIBLE
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            10 -> {
                // The activity comes through the view's callback weak reference. When it is gone
                // the stored history is left untouched, but the section is still hidden below.
                val activity = (owner as SearchIndexView).searchIndexCallback.activityRef.get() as SearchActivity?
                if (activity != null) {
                    val model: SearchViewModel = activity.getViewModel()
                    // The persisted history is overwritten with an empty string and the in-memory
                    // list is cleared. The same hotData object is then posted, so observers redraw
                    // with no history.
                    KeyValueStore.getStore("setting").putString("search_history", "")
                    val hotData = model.hotData
                    hotData.history.clear()
                    model.hotDataLive.postValue(hotData)
                }
                (payload as WeakReference<SearchIndexView?>).get()?.setHistoryVisible(false)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                // Every kind not matched above, including negative ones, lands here and forwards
                // owner and payload to FeedBackLinerLayout.b.
                FeedBackLinerLayout.b(owner as FeedBackLinerLayout, payload as RadioButton, view)
            }
        }
    }
}
