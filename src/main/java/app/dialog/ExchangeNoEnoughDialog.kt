/*
 * Shows the not-enough dialog variant that has a gradient title and a header view, built from
 * ExchangeNotEnoughData. bindViews casts this.data, so data must be set first. It also creates the
 * binding and AdViewController, and until it has run, bindData returns without touching any view.
 * After filling the texts, bindData posts DelayedTask mode 0, and onShown posts DelayedTask mode 1
 * tied to the activity.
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
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import app.callback.ClickHandler
import app.coin.ExchangeNotEnoughData
import com.tormelin.frame.inflate.DialogViewStubHolder
import com.fenlevel.R
import com.fenlevel.advertise.AdViewController
import com.fenlevel.databinding.DialogExchangeNoEnoughLayoutBinding
import com.fenlevel.zone.ndaction.AdStrategy
import dispatch.LazyInitializer as LazyLambda
import app.view.cache.EventBus
import app.startup.ResourceUtils
import app.ui.DrawableUtils
import app.util.CommonUtils
import java.lang.ref.WeakReference

/**
 * The layout id passed to DialogViewStubHolder differs from the one used by
 * ExchangeNoEnough2Dialog; the views bound here add textHeader and leave out rlayout2.
 */
class ExchangeNoEnoughDialog(@JvmField val activity: FragmentActivity, @JvmField val callback: (() -> Unit)?) : DialogViewStubHolder(activity, 2131492983) {
    var binding: DialogExchangeNoEnoughLayoutBinding? = null
    var animatorSet: AnimatorSet? = null
    var action: AdStrategy? = null
    var adView: AdViewController? = null
    val lazyValue: Lazy<Any?> = lazy(LazyLambda(22))

    override fun bindData(view: View?, data: Any?) {
        // A null data argument returns before the ad strategy is stored or any text is set.
        val exchangeData = data as ExchangeNotEnoughData? ?: return
        val currentBinding = binding ?: return
        this.action = exchangeData.callback
        // Reads the holder's data property rather than the argument; a null property throws on
        // this cast.
        val type = (this.data as ExchangeNotEnoughData).type
        // Types 0 and 1 show the button and hide the chronometer row; type 3 or any other value
        // shows the chronometer instead.
        val isCountdown = type == 0 || type == 1
        if (!isCountdown) {
            currentBinding.llChronometer.visibility = View.VISIBLE
            currentBinding.btn.visibility = View.GONE
        } else {
            currentBinding.llChronometer.visibility = View.GONE
            currentBinding.btn.visibility = View.VISIBLE
        }
        val title = exchangeData.getTitle()
        // The array is symmetric, with its first and last colors from the same resource, and
        // CommonUtils.setGradientText receives it together with the title.
        val colors = intArrayOf(
            ContextCompat.getColor(getContext(), 2131100178),
            ContextCompat.getColor(getContext(), 2131101293),
            ContextCompat.getColor(getContext(), 2131100178)
        )
        CommonUtils.setGradientText(currentBinding.textTitle, title, colors)
        currentBinding.textDes.text = exchangeData.getMessageText()
        currentBinding.btn.text = exchangeData.getButtonText()
        // Posted after every text is set, so the task runs against fully bound content.
        EventBus.post(DelayedTask(this, 0))
    }

    override fun onShown() {
        // Unlike the task from bindData, this one is posted with the activity.
        EventBus.post(activity, DelayedTask(this, 1))
    }

    override fun bindViews(view: View) {
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btn = ViewBindings.findChildViewById<TextView>(view, R.id.btn) ?: missing(R.id.btn)
        val llChronometer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_chronometer) ?: missing(R.id.ll_chronometer)
        val btnLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.btn_layout) ?: missing(R.id.btn_layout)
        val textDes = ViewBindings.findChildViewById<TextView>(view, R.id.textDes) ?: missing(R.id.textDes)
        val imgClose = ViewBindings.findChildViewById<ImageView>(view, R.id.img_close) ?: missing(R.id.img_close)
        val textTitle = ViewBindings.findChildViewById<TextView>(view, R.id.textTitle) ?: missing(R.id.textTitle)
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout_content) ?: missing(R.id.layout_content)
        val textAction = ViewBindings.findChildViewById<TextView>(view, R.id.textAction) ?: missing(R.id.textAction)
        val panelAd = ViewBindings.findChildViewById<FrameLayout>(view, R.id.panel_ad) ?: missing(R.id.panel_ad)
        val textHeader = ViewBindings.findChildViewById<TextView>(view, R.id.textHeader) ?: missing(R.id.textHeader)
        ViewBindings.findChildViewById<ImageView>(view, R.id.img_top) ?: missing(R.id.img_top)
        val rootLayout = view as ConstraintLayout
        // layout_content and img_top are only checked for presence; the binding keeps just the
        // views listed here, in this constructor order.
        val binding = DialogExchangeNoEnoughLayoutBinding(rootLayout, btn, llChronometer, btnLayout, textDes, imgClose, textTitle, textAction, panelAd, textHeader)

        imgClose.setImageDrawable(DrawableUtils.tintDrawable(ResourceUtils.getDrawable(2131689540), Color.WHITE))
        // FeedItemClickListener codes 0, 1 and 2 route close, description and action clicks to
        // separate behaviours.
        imgClose.setOnClickListener(FeedItemClickListener(this, 0))
        val reference = WeakReference(this)
        btn.setOnClickListener(ClickHandler(3, this, reference))
        textDes.setOnClickListener(FeedItemClickListener(this, 1))
        textAction.setOnClickListener(FeedItemClickListener(this, 2))

        // Needs this.data already set when views are bound; type 3 swaps the description and
        // action texts for fixed string resources.
        if ((this.data as ExchangeNotEnoughData).type == 3) {
            textDes.text = ResourceUtils.getString(2131886637)
            textAction.text = ResourceUtils.getString(2131886193)
        }

        // Assigned last, so a missing view leaves adView and binding null and the later bind steps
        // return early.
        this.adView = AdViewController(panelAd)
        this.binding = binding
    }
}
