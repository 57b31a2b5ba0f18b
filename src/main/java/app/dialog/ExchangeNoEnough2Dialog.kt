/*
 * Shows a not-enough dialog built from ExchangeNotEnoughData, with a message, either an action
 * button or a chronometer row, and an ad panel. bindViews reads this.data, so data must be set
 * before views are bound. bindViews also creates the binding and AdViewController that bindData
 * and the posted ExchangeDialogTask rely on. bindData stores the ad strategy and posts a mode-1
 * task that loads the ad, while onShown posts a mode-0 task, tied to the activity, that pulses the
 * button.
 */
package app.dialog

import android.animation.AnimatorSet
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import app.callback.ClickHandler
import app.coin.ExchangeNotEnoughData
import com.tormelin.frame.inflate.DialogViewStubHolder
import com.fenlevel.R
import com.fenlevel.advertise.AdViewController
import com.fenlevel.databinding.DialogExchangeNoEnoughLayout2Binding
import com.fenlevel.zone.ndaction.AdStrategy
import dispatch.LazyInitializer as LazyLambda
import app.view.cache.EventBus
import app.startup.ResourceUtils
import app.ui.DrawableUtils
import app.util.CommonUtils
import java.lang.ref.WeakReference

/**
 * callback is run by an ExchangeDialogTask with any mode other than 0 or 1.
 */
class ExchangeNoEnough2Dialog(@JvmField val activity: FragmentActivity, @JvmField val callback: (() -> Unit)?) : DialogViewStubHolder(activity, 2131492984) {
    var binding: DialogExchangeNoEnoughLayout2Binding? = null
    /**
     * Holds the current pulse so the mode-0 task can skip starting a second one while it runs.
     */
    var animatorSet: AnimatorSet? = null
    /**
     * Set in bindData from the data's callback; the mode-1 task loads nothing while this is null
     * or has no items.
     */
    var action: AdStrategy? = null
    var adView: AdViewController? = null
    val lazyValue: Lazy<Any?> = lazy(LazyLambda(23))

    override fun bindData(view: View?, data: Any?) {
        // A null data argument returns before anything is stored or shown.
        val exchangeData = data as ExchangeNotEnoughData? ?: return
        val currentBinding = binding ?: return
        this.action = exchangeData.callback
        // The type comes from the holder's data property, not the argument; if that property is
        // null, the cast throws.
        val type = (this.data as ExchangeNotEnoughData).type

        val isCountdown = (type == 0 || type == 1)
        // Types 0 and 1 show the button and hide the chronometer row; any other type, such as 3,
        // does the reverse.
        if (!isCountdown) {
            currentBinding.llChronometer.visibility = View.VISIBLE
            currentBinding.btn.visibility = View.GONE
        } else {
            currentBinding.llChronometer.visibility = View.GONE
            currentBinding.btn.visibility = View.VISIBLE
        }

        currentBinding.textDes.text = exchangeData.getMessageText()
        currentBinding.btn.text = exchangeData.getButtonText()
        // The ad load is posted rather than run inline, so it starts after bindData has stored
        // action.
        EventBus.post(ExchangeDialogTask(this, 1))
    }

    override fun onShown() {
        EventBus.post(activity, ExchangeDialogTask(this, 0))
    }

    override fun bindViews(view: View) {
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btn = ViewBindings.findChildViewById<TextView>(view, R.id.btn) ?: missing(R.id.btn)
        val llChronometer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_chronometer) ?: missing(R.id.ll_chronometer)
        val btnLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.btn_layout) ?: missing(R.id.btn_layout)
        val textDes = ViewBindings.findChildViewById<TextView>(view, R.id.textDes) ?: missing(R.id.textDes)
        val imgClose = ViewBindings.findChildViewById<ImageView>(view, R.id.img_close) ?: missing(R.id.img_close)
        val rLayout2 = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.rlayout2) ?: missing(R.id.rlayout2)
        val textTitle = ViewBindings.findChildViewById<TextView>(view, R.id.textTitle) ?: missing(R.id.textTitle)
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout_content) ?: missing(R.id.layout_content)
        val textAction = ViewBindings.findChildViewById<TextView>(view, R.id.textAction) ?: missing(R.id.textAction)
        val panelAd = ViewBindings.findChildViewById<FrameLayout>(view, R.id.panel_ad) ?: missing(R.id.panel_ad)
        ViewBindings.findChildViewById<ImageView>(view, R.id.img_top) ?: missing(R.id.img_top)
        val rootLayout = view as ConstraintLayout
        val binding = DialogExchangeNoEnoughLayout2Binding(rootLayout, btn, llChronometer, btnLayout, textDes, imgClose, rLayout2, textTitle, textAction, panelAd)
        // rLayout2 gets a negative top margin equal to a dimension read through ResourceUtils,
        // truncated to Int.
        CommonUtils.setViewTopMargin(rLayout2, -ResourceUtils.getDimension(2131166302).toInt())

        imgClose.setImageDrawable(DrawableUtils.tintDrawable(ResourceUtils.getDrawable(2131689540), Color.WHITE))
        imgClose.setOnClickListener(DialogClickListener(this, 0))
        val reference = WeakReference(this)
        // The button handler gets the dialog both directly and through a WeakReference.
        btn.setOnClickListener(ClickHandler(4, this, reference))
        textDes.setOnClickListener(DialogClickListener(this, 1))
        textAction.setOnClickListener(DialogClickListener(this, 2))

        // Type 3 replaces the description and action texts with fixed string resources.
        if ((this.data as ExchangeNotEnoughData).type == 3) {
            textDes.setText(ResourceUtils.getString(2131886637))
            textAction.setText(ResourceUtils.getString(2131886193))
        }

        // adView and binding are assigned only after every lookup has succeeded, so a missing view
        // leaves both null and bindData returns early.
        this.adView = AdViewController(panelAd)
        this.binding = binding
    }
}
