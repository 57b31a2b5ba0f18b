/*
 * Drives a non-cancelable reward dialog whose views are resolved in bindViews, filled in bindData
 * and tied to ads from onShown to onDismiss. bindViews must run first, because it creates binding
 * and adPanel, which the later steps reach only through null-safe calls. bindData turns the page
 * data's two ad config lists into AdStrategy objects and writes the bonus, progress and button
 * texts. onShown starts the button pulse and calls dismissAds, which loads rewardAds into the ad
 * panel and preloads anotherOneAds. onDismiss releases the panel's ad and stops the pulse.
 */
package app.callback

import android.animation.AnimatorSet
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.math.MathUtils
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import app.ads.AdStrategyMapper
import app.ads.StrategyItem
import app.startup.ResourceUtils
import app.startup.SpanStyle
import app.store.DialogConfig
import app.ui.DrawableUtils
import app.util.CommonUtils
import app.util3.AppHelper
import com.tormelin.frame.dialogfragment.DialogFragmentHelper
import com.tormelin.frame.inflate.DialogViewStubHolder
import com.tormelin.widgets.SimpleTextView
import com.tormelin.widgets.SpaceView
import com.facebook.appevents.i
import com.fenlevel.R
import com.fenlevel.advertise.AdViewController
import com.fenlevel.advertise.AdvertisePrepareHelper
import com.fenlevel.databinding.DialogEarnMoreRewardBinding
import com.fenlevel.network.data.BonusGetRespVO
import com.fenlevel.welfare.cash.CashDialogData
import com.fenlevel.welfare.cash.CashDialogDismissAdapter
import com.fenlevel.widgets.LinearColorTextView
import com.fenlevel.zone.ndaction.AdStrategy
import java.lang.ref.WeakReference

class EarnMoreRewardDialog2 constructor(@JvmField val activity: FragmentActivity) : DialogViewStubHolder(activity, R.layout.dialog_earn_more_reward) {
    init {
        isCancelable = false;
    }

    /**
     * Stays null until bindViews finds every required view; while it is null, bindData skips all
     * UI writes.
     */
    var binding: DialogEarnMoreRewardBinding? = null
    /**
     * Wraps the adsPanel frame and is created in bindViews. Before that, the null-safe calls in
     * dismissAds and onDismiss do nothing.
     */
    var adPanel: AdViewController? = null
    /**
     * In this class only dismissAds sets it, and bindData hides the close icon only while it is
     * still false.
     */
    var dismissed: Boolean = false

    /**
     * Built from anotherOne.anotherOneRewardAds in bindData; only its items are used, for
     * preloading in dismissAds.
     */
    @JvmField
    var anotherOneAds: AdStrategy? = null
    /**
     * Built from the page's adConfig; this is the strategy that dismissAds loads into adPanel.
     */
    var rewardAds: AdStrategy? = null

    /**
     * Read by showCashGainDialog; this class never assigns it, so it stays null unless it is set
     * from outside.
     */
    var bonusResponse: BonusGetRespVO? = null

    var progressAnimator: AnimatorSet? = null
    /**
     * Scale for the progress bar: bindViews sets it as the bar's max, and bindData multiplies the
     * 0 to 1 fraction by it.
     */
    val maxProgress = 1000;

    fun dismissAds() {
        // The flag is set first, so it is true even when no reward strategy exists to load.
        dismissed = true
        adPanel?.cancelPendingRequest()

        rewardAds?.let {
            // The callback gets only a WeakReference, so a pending ad load does not keep the
            // dialog reachable.
            val reference = WeakReference(this)
            adPanel?.loadAd(it, WeakCallback(reference, 1))
        }

        // Preloading runs even when rewardAds is null; with no anotherOneAds it is passed null
        // items.
        AdvertisePrepareHelper.preloadAdvertises(anotherOneAds?.items, null, false)
    }

    fun showCashGainDialog(){
        // The cash dialog is shown only when a response exists and its bonusStr is non-empty.
        bonusResponse?.let {
            val description = it.description
            val bonusStr = it.bonusStr
            if (bonusStr.length != 0) {
                val data = CashDialogData(description, bonusStr)
                val adapter = CashDialogDismissAdapter()
                DialogFragmentHelper.showDialog(activity, DialogConfig(true, data, adapter), "CashGainDialog");
            }
        }

        // Closes this dialog in every case, including when no cash dialog was shown.
        close()
    }

    override fun bindData(holder: View?, data: Any?) {
        val pageData = data as EarnMoreRewardData?
        anotherOneAds = null
        // Both strategies are cleared before the data is read, so data that lacks a config keeps
        // none from an earlier bind. A null page data returns right after this and leaves the
        // views untouched.
        rewardAds = null
        if (pageData == null) return

        val anotherOne = pageData.anotherOne
        val anotherOneRewardAds = anotherOne.anotherOneRewardAds
        if (anotherOneRewardAds?.adConfigs != null) {
            val config = ArrayList<StrategyItem>()
            var position = 0
            for (adInfo in anotherOneRewardAds.adConfigs) {
                val ad = AdStrategyMapper.toRewardedAdConfig(adInfo)
                val adPosition = adInfo.position
                if (adPosition != position) {
                    position = adPosition
                }
                // Each converted config is passed to the mapper together with the shared list. The
                // AdStrategy gets only the entries the mapper adds, so it can end up empty.
                AdStrategyMapper.addIfSupported(-1, ad, config)
            }

            anotherOneAds = AdStrategy(config).apply {
                strategyId = anotherOneRewardAds.strategyId
            }
        }

        val adConfig = pageData.adConfig
        if (adConfig?.adConfigs != null) {
            val config = ArrayList<StrategyItem>()
            var position = 0
            for (adInfo in adConfig.adConfigs) {
                val ad = AdStrategyMapper.toRewardedAdConfig(adInfo)
                val adPosition = adInfo.position
                if (adPosition != position) {
                    position = adPosition
                }
                AdStrategyMapper.addIfSupported(-1, ad, config)
            }

            // Same conversion as above; the resulting strategy keeps the config's strategyId.
            rewardAds = AdStrategy(config).apply {
                strategyId = adConfig.strategyId
            }
        }

        binding?.apply {
            // Shown with a plus sign, so a bonusText of 50 displays as +50.
            bgVcoin.setText("+${pageData.bonusText}")
            val currentProgress = anotherOne.currentProgress
            // A null progress counts as 0, and values are held to the range 0 to 1, so 1.4 fills
            // the bar and -0.2 empties it.
            val progress = MathUtils.clamp(currentProgress ?: 0f, 0f, 1f)
            // toInt truncates: 0.3337 becomes 333.7 and then 333 out of 1000.
            progressBar.progress = (progress * maxProgress).toInt()
            val style = SpanStyle().apply {
                color = ContextCompat.getColor(context, R.color.white)
            }
            watchBtn.text = i.applyBracketSpans(anotherOne.currentProgressStr, style)

            val icon2 = ResourceUtils.getDrawable(R.drawable.ic_arrow)
            val size = ResourceUtils.getDimension(R.dimen.dp_16).toInt()
            // ImageSpan sizes and draws the icon by its bounds, so they are set to a dp_16 square
            // before the span is built.
            icon2.setBounds(0, 0, size, size)
            btn.text = ResourceUtils.appendImageSpan(anotherOne.btnText, 0, icon2, null, false, true)
            // The pulse is stored but not started here. onShown starts it, and onDismiss cancels
            // it.
            progressAnimator = AppHelper.pulseAnimation(btn)

            if(!dismissed){
                // After dismissAds has run, a rebind leaves the close icon in whatever state it
                // already had.
                CommonUtils.setViewVisible(closeIcon,false)
            }
        }
    }

    override fun onShown() {
        // Starts the pulse stored by bindData; if no bind has built one, nothing animates.
        progressAnimator?.start()
        dismissAds()
    }

    /**
     * Nulling the animator after cancel makes a later onShown skip the start, because the call is
     * null-safe.
     */
    override fun onDismiss() {
        // adPanel itself is kept, so a later show loads into the same controller.
        adPanel?.releaseAd();
        progressAnimator?.cancel()
        progressAnimator = null
    }

    /**
     * missingId moves to each id just before that id is looked up, so when a lookup returns null
     * the exception names that id. Two of the lookups only check that a view is present and keep
     * nothing. Only after every view is found does the method wire listeners, style the button and
     * background, and assign adPanel and binding.
     */
    override fun bindViews(visibleView: View) {
        // Resolves the layout's views one by one and reports the first missing id.
        var missingId = 2131296481
        val bg = ViewBindings.findChildViewById<SpaceView>(visibleView, 2131296481)
        if (bg != null) {
            missingId = 2131296486
            if (ViewBindings.findChildViewById<SpaceView>(visibleView, 2131296486) != null) {
                missingId = 2131296532
                val btn = ViewBindings.findChildViewById<TextView>(visibleView, 2131296532)
                if (btn != null) {
                    missingId = 2131296600
                    val closeIcon = ViewBindings.findChildViewById<ImageView>(visibleView, 2131296600)
                    if (closeIcon != null) {
                        missingId = 2131296615
                        val bgVcoin = ViewBindings.findChildViewById<SimpleTextView>(visibleView, 2131296615)
                        if (bgVcoin != null) {
                            missingId = 2131296922
                            if (ViewBindings.findChildViewById<ImageView>(visibleView, 2131296922) != null) {
                                missingId = 2131297451
                                val adsPanel = ViewBindings.findChildViewById<FrameLayout>(visibleView, 2131297451)
                                if (adsPanel != null) {
                                    missingId = 2131297523
                                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(visibleView, 2131297523)
                                    if (progressBar != null) {
                                        missingId = 2131297846
                                        val watchBtn = ViewBindings.findChildViewById<TextView>(visibleView, 2131297846)
                                        if (watchBtn != null) {
                                            missingId = 2131297870
                                            val marqueeText = ViewBindings.findChildViewById<LinearColorTextView>(visibleView, 2131297870)
                                            if (marqueeText != null) {
                                                val rootLayout = visibleView as ConstraintLayout
                                                val newBinding = DialogEarnMoreRewardBinding(rootLayout, bg, btn, closeIcon,
                                                    bgVcoin, adsPanel, progressBar, watchBtn, marqueeText)
                                                // The close icon, the root and the button get
                                                // PageClickListener with codes 0, 1 and 2. bg gets
                                                // its own listener, so a tap on it is handled there
                                                // and does not reach the root's listener.
                                                closeIcon.setOnClickListener(PageClickListener(this, 0))
                                                rootLayout.setOnClickListener(PageClickListener(this, 1))
                                                bg.setOnClickListener(ClickActionWrapper(0))
                                                closeIcon.setImageDrawable(ResourceUtils.getTintedDrawable(Color.WHITE, R.drawable.btn_close_dialog))
                                                // Setting max here, before bindData writes progress,
                                                // keeps the bar on the same 0 to 1000 scale as that
                                                // calculation.
                                                progressBar.max = maxProgress
                                                btn.setOnClickListener(PageClickListener(this, 2))

                                                // The button background runs left to right from
                                                // white to R.color._FDB71A, then gets a white dp_04
                                                // stroke and dp_23 corners.
                                                val drawable = DrawableUtils.createGradientDrawable(
                                                    intArrayOf(
                                                        Color.WHITE,
                                                        ResourceUtils.getColor(R.color._FDB71A),
                                                    ),
                                                    GradientDrawable.Orientation.LEFT_RIGHT,
                                                    0, 0, 0
                                                )
                                                drawable.setStroke(ResourceUtils.getDimension(R.dimen.dp_04).toInt(), Color.WHITE)
                                                drawable.cornerRadius = ResourceUtils.getDimension(R.dimen.dp_23)
                                                btn.background = drawable

                                                // The card background runs from top left to bottom
                                                // right between two primary colors, with dp_29
                                                // corners.
                                                val bgDrawable = DrawableUtils.createGradientDrawable(
                                                    intArrayOf(
                                                        ContextCompat.getColor(context, R.color.colorPrimary_9900B7),
                                                        ContextCompat.getColor(context, R.color.colorPrimaryDarkTransparent90),
                                                    ),
                                                    GradientDrawable.Orientation.TL_BR,
                                                    0, 0, 0
                                                )
                                                bgDrawable.cornerRadius = ResourceUtils.getDimension(R.dimen.dp_29)
                                                bg.background = bgDrawable

                                                val color = ContextCompat.getColor(context, 2131100178)
                                                // The array starts and ends with the same color
                                                // around white, so both ends of the text's color run
                                                // match.
                                                val colors = intArrayOf(
                                                    color,
                                                    Color.WHITE,
                                                    color
                                                )
                                                marqueeText.setColors(colors)

                                                // adPanel and binding are set only on this success
                                                // path, with binding last, right before returning.
                                                adPanel = AdViewController(adsPanel)
                                                binding = newBinding
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the id into its resource
        // name for the message.
        throw NullPointerException("Missing required view with ID: " + visibleView.resources.getResourceName(missingId))
    }

}
