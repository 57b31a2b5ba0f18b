/*
 * One class serves three callers through three constructors, each storing different types in the
 * untyped listener and binding fields. The view constructor binds a store title row and sets up
 * its more button and countdown; bind then fills the title, optional gradient, more link and
 * countdown from ButtonData. The cash constructor feeds createDialog. The video constructor backs
 * onRechargeData and onDismiss, which reach a VideoActivityViewHolder through a weak
 * reference. Each method casts the fields to its own types, so use it only on an instance made by
 * the matching constructor.
 */
package app.store

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.recommend.RecommendDialogHost
import app.recommend.SelectionListener
import app.startup.ResourceUtils
import com.tormelin.frame.dialogfragment.DialogCallback
import com.fenlevel.R
import com.fenlevel.databinding.StoreTitleItemLayoutBinding
import com.fenlevel.video.VideoActivityViewHolder
import com.fenlevel.video.VideoRechargeWrapperData
import com.fenlevel.welfare.cash.CashDialogData
import com.fenlevel.welfare.cash.CashDialogDismissAdapter
import com.fenlevel.welfare.cash.CashGainDialog
import com.fenlevel.welfare.cash.CashGainPresenter
import dispatch.DispatchingClickListener
import java.lang.ref.WeakReference
import model.ButtonData

class DialogConfig: RecommendDialogHost, DialogCallback {

    /**
     * Holds a Callback2, CashDialogData or SelectionListener depending on the constructor; the
     * last two may be null.
     */
    val listener: Any?
    val binding : Any?
    var gradientEnabled = false

    constructor(v: View, listener: Callback2){
        this.listener = listener
        binding = StoreTitleItemLayoutBinding.bind(v)
        (binding as? StoreTitleItemLayoutBinding)?.moreLayout?.setOnClickListener(DispatchingClickListener(this, 14))
        // The countdown view gets a dp_8 time background width and a mode-0 CountDownCallback,
        // which calls this object's listener when the countdown ends.
        val helper = ResourceUtils.getDimensionPx(R.dimen.dp_8).toInt()
        (binding as? StoreTitleItemLayoutBinding)?.countDown?.let {
            it.setTimeBgWidth(helper)
            it.countDownListener = CountDownCallback(this,0)
            // Math.max(1000, 1000) evaluates to 1000, so refreshTime is fixed at that value.
            it.refreshTime = Math.max(1000, 1000)
        }
    }

    constructor(
        b: Boolean,
        listener:  CashDialogData?, binding: CashDialogDismissAdapter?) {
        this.listener = listener
        this.binding = binding
        // Here gradientEnabled is passed to CashGainPresenter in createDialog instead of driving a
        // title gradient.
        this.gradientEnabled = b
    }

    constructor(listener: SelectionListener?, b: Boolean, binding: WeakReference<VideoActivityViewHolder>?) {
        this.listener = listener
        // Here gradientEnabled decides, in onDismiss, whether playback resumes when no listener is
        // set.
        this.gradientEnabled = b
        this.binding = binding
    }

    override fun createDialog(context: FragmentActivity): DialogFragment =
        CashGainDialog().apply {
            // The presenter receives the stored CashDialogData, and the dismiss callback is built
            // from the creation time and the stored dismiss adapter.
            this.cashGainPresenter = CashGainPresenter(context, gradientEnabled)
                .apply { setData(this@DialogConfig.listener as CashDialogData?) }
            dismissCallback = androidx.media3.exoplayer.upstream.experimental.a_2(System.currentTimeMillis(),
                this@DialogConfig.binding as CashDialogDismissAdapter?)
        }

    fun bind(d: ButtonData?) {
        // Returns when binding is null, and a null ButtonData leaves the views unchanged.
        val b = (this.binding as StoreTitleItemLayoutBinding?)?:return
        d?.let{
            d as ButtonData
            b.titleText.text = d.header.title
            if (gradientEnabled){
                val r: Rect = b.root.context.resources.let {
                    Rect().apply {
                        // Measures the title's text bounds with the current paint so the gradient
                        // spans the drawn text. For example, a title 120 px wide and 30 px tall
                        // gives a gradient from (0,0) to (120,30).
                        b.titleText.paint.getTextBounds(d.header.title,0,b.titleText.text.length,this)
                    }
                }
                // Colours come from the gradient_color1 array. With exactly three entries they sit
                // at 0, 0.5 and 1; otherwise null positions spread them evenly, and REPEAT tiles
                // the gradient beyond the bounds.
                b.root.context.resources.getStringArray(R.array.gradient_color1).let {
                    it.map { Color.parseColor(it) }.toIntArray()
                }.let {
                    LinearGradient(0f,0f,r.width().toFloat(),
                        r.height().toFloat(),it,if (it.size==3) floatArrayOf(0f
                            ,0.5f,1.0f) else null,Shader.TileMode.REPEAT)
                }.let {
                    b.titleText.paint.shader = it
                    b.titleText.postInvalidate()
                }
            }else {
                // Clearing the shader removes any gradient left on the reused TextView paint by an
                // earlier bind.
                b.titleText.paint.shader = null
                b.titleText.postInvalidate()
            }
            d.header.run {
                // A null or empty buttonHref hides the more group; otherwise buttonText is shown.
                if (buttonHref.isNullOrEmpty()){
                    b.moreGroup.visibility = View.GONE
                }else {
                    b.moreGroup.visibility = View.VISIBLE
                    b.moreText.text = buttonText
                }
                (countDownEndTime - System.currentTimeMillis()).let { remaining ->
                    b.countDown.let {
                        // countDownEndTime is compared with the current wall-clock millis. For
                        // example, an end 90000 later than now gives remaining 90000, which shows
                        // and starts the countdown; an end already past hides it without starting.
                        it.visibility = if (remaining > 0) View.VISIBLE else View.GONE
                        if (remaining>0){
                            b.countDown.start(remaining)
                        }
                    }
                }
            }
        }
    }

    override fun onRechargeData(videoRechargeWrapperData: VideoRechargeWrapperData) {
        ((binding as WeakReference<*>).get() as VideoActivityViewHolder?)?.videoRechargeEvent?.handleRechargeData(videoRechargeWrapperData)
    }

    /**
     * A SelectionListener is told the selection is active again. Without one, gradientEnabled
     * decides whether the video holder resumes playback.
     */
    override fun onDismiss() {
        val selectionListener = listener as SelectionListener?
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(true)
        } else if (gradientEnabled) {
            ((binding as WeakReference<*>).get() as VideoActivityViewHolder?)?.resumePlayer()
        }
    }
}
