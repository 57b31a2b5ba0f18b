/*
 * Shows a non-cancelable dialog built from a RemoveInterAdRespVo, with two text lines, a gift
 * action button and a panel for a native ad. bindViews creates the binding, click handlers and
 * AdViewController; bindData rebuilds the reward and native ad strategies from the response.
 * onShow calls loadAds, which loads the native ad into the panel and preloads the reward ads, and
 * then posts a request to the server. Strategies exist only after bindData, so a show before any
 * binding requests no native ad.
 */
package app.callback

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ads.AdStrategyMapper
import app.ads.StrategyItem
import app.auth.ApiRequestBuilder
import app.ok.jzyd.app.android.R
import app.startup.ResourceUtils
import app.startup.SpanStyle
import app.startup.buildIconText
import app.ui.createGradientDrawable
import app.ui.createRoundRectDrawable
import app.util.CommonUtils
import com.tormelin.frame.inflate.DialogViewStubHolder
import com.facebook.appevents.cloudbridge.c_2
import com.fenlevel.ApplicationInit
import com.fenlevel.advertise.AdViewController
import com.fenlevel.advertise.AdvertisePrepareHelper
import com.fenlevel.databinding.DialogTalvoTecAdLayoutBinding
import com.fenlevel.network.data.BaseData
import com.fenlevel.network.data.RemoveInterAdRespVo
import com.fenlevel.video.VideoActivityCallbacks
import com.fenlevel.video.WeakCallback as VideoAdListener
import com.fenlevel.zone.ndaction.AdStrategy
import java.lang.ref.WeakReference

class ReturnAdDialog(
    @JvmField val activity: FragmentActivity,
    @JvmField val seriesId: String,
    @JvmField val episId: String,
    val callback: VideoAdListener?,
    @JvmField val recommendDismissListener: VideoActivityCallbacks?
) :
    DialogViewStubHolder(activity, R.layout.dialog_return_recommend_ad_layout) {
    init {
        // The holder is marked not cancelable before any view is bound.
        isCancelable=false;
    }

    var binding: DialogTalvoTecAdLayoutBinding? = null
    var adController: AdViewController? = null
    /**
     * Set to true by the first loadAds and never reset, so later bindData calls stop hiding the ad
     * panel.
     */
    var adRequested = false
    /**
     * Rebuilt on every bindData, and null when the response has no reward configs or no binding
     * exists yet.
     */
    @JvmField
    var rewardStrategy: AdStrategy? = null
    var nativeStrategy: AdStrategy? = null

    /**
     * Any pending native request is cancelled before a new one starts. The listener holds the
     * dialog only through a WeakReference, and a null rewardStrategy passes a null list to the
     * preload.
     */
    fun loadAds() {
        adRequested = true
        adController?.cancelPendingRequest()
        nativeStrategy?.let {
            adController?.loadAd(it, loadListener = WeakCallback(WeakReference(this),2))
        }
        AdvertisePrepareHelper.preloadAdvertises(rewardStrategy?.adList, null, false)
    }

    override fun bindData(view: View, data: Any?) {
        // Cleared first, so strategies from an earlier response never survive a response that
        // lacks those ads or a cast that returns early.
        rewardStrategy = null
        nativeStrategy = null
        val data = data as RemoveInterAdRespVo? ?: return
        binding?.let {
            val rewardAds = data.rewardAds
            rewardAds?.adConfigs?.let {
                var position = 0
                val strategyList = ArrayList<StrategyItem>()
                // Each config is converted by toRewardedAdConfig and handed to addIfSupported with
                // -1, which decides what enters strategyList.
                it.forEach {
                    val ad =
                        AdStrategyMapper.toRewardedAdConfig(it)
                    if (it.position != position) {
                        position = it.position
                    }
                    AdStrategyMapper.addIfSupported(-1, ad, strategyList)
                }
                // The response's strategyId carries over; for example, configs A and B under id X
                // give one AdStrategy of their mapped items, tagged X.
                rewardStrategy = AdStrategy(strategyList).apply {
                    strategyId = rewardAds.strategyId
                }
            }
            val nativeAds = data.nativeAds
            nativeAds?.adConfigs?.let {
                var position = 0
                val strategyList = ArrayList<StrategyItem>()
                // Native configs go through the same mapper and the same -1 index as the reward
                // configs.
                it.forEach {
                    val ad =
                        AdStrategyMapper.toRewardedAdConfig(it)
                    if (it.position != position) {
                        position = it.position
                    }
                    AdStrategyMapper.addIfSupported(-1, ad, strategyList)
                }
                nativeStrategy = AdStrategy(strategyList).apply {
                    strategyId = nativeAds.strategyId
                }
            }
            it.tvContent1.text = c_2.o(data.content1, SpanStyle().apply { relativeSize = 1.3478260869565217f })
            val gradientColors =
                intArrayOf(Color.parseColor("#c1650c"), Color.parseColor("#723900"))
            CommonUtils.setGradientText(
                it.tvContent2,
                data.content2,

                gradientColors
            )
            val icon = ResourceUtils.getDrawable(R.drawable.ic_return_gift)
            val size = ResourceUtils.getDimension(R.dimen.dimen_20dp).toInt()
            // The icon gets explicit 20dp square bounds here because buildIconText receives null
            // in place of a Rect.
            icon.setBounds(0, 0, size, size)
            it.btnAction.text = c_2.o(data.btnText, SpanStyle()).buildIconText(
                0,
                icon,
                null,
                false,
                true
            )
        
            // Keep the ad panel hidden until ads have been requested
            if (!adRequested) {
                CommonUtils.setViewVisible(it.panelAd, false)
            }
        }
    }

    override fun onShow() {
        loadAds()
        // This runs only when extendManager exists; the post is asynchronous with forcePull set,
        // and its BaseData reply is not read here.
        ApplicationInit.extendManager?.apply {
            val urlBuilder = ApiRequestBuilder().apply {
                addParam(21, "pageType")
                path = "account/app/limit/frequency/add"
            }
            val request = this.newRequest()
            request.dataClass = BaseData::class.java
            request.paramBuilder = urlBuilder
            request.forcePull = true
            request.sync = false
            request.postJson<Any>()
        }
    }

    override fun bindViews(view: View) {
        // Close, action button and background each get their own action code: 0, 1 and 2.
        binding = DialogTalvoTecAdLayoutBinding.bind(view).apply {
            imgClose.setOnClickListener(
                ViewActionClickListener(this@ReturnAdDialog, 0)

            )
            bgGradient.setOnClickListener(
                ClickActionWrapper(2)
            )
            imgClose.setImageDrawable(ResourceUtils.getTintedDrawable(Color.WHITE,
                R.drawable.ic_close_ad))
            btnAction.setOnClickListener(
                ViewActionClickListener(this@ReturnAdDialog,1)
            )
            btnAction.background =
                context.createGradientDrawable(
                    intArrayOf(
                        Color.WHITE,
                        Color.parseColor("#fff700")
                    ), GradientDrawable.Orientation.LEFT_RIGHT,
                ).apply {
                    setStroke(
                        ResourceUtils.getDimension(R.dimen.dimen_1dp).toInt(),
                        Color.WHITE
                    )
                    cornerRadius = ResourceUtils.getDimension(R.dimen.dimen_9dp)
                }
            bgGradient.background = context.createGradientDrawable(
                intArrayOf(
                    Color.parseColor("#e25b1f"),
                    Color.parseColor("#ffab57")
                ),
                gradientType = GradientDrawable.Orientation.TL_BR
            ).apply {
                cornerRadius = ResourceUtils.getDimension(R.dimen.dimen_15dp)
            }
            bgWhite.background =
                context.createRoundRectDrawable(
                    Color.WHITE,
                    radius = ResourceUtils.getDimension(R.dimen.dimen_20dp).toInt()
                )
            // The controller wraps panelAd, so loadAds can place a native ad only after this
            // binding exists.
            adController = AdViewController(panelAd)
        }
    }

    override fun release() {
        // Goes through the controller, so nothing is released if the views were never bound.
        adController?.releaseAd()
    }
}
