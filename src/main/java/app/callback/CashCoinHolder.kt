/*
 * Shows a series coin-reward card inside a view stub that is inflated on demand, and reports taps
 * on it to a callback. initViews runs first on the inflated view: it creates the binding, paints
 * the backgrounds, wires click listeners and creates the ClickAnimator. bindData then fills title,
 * image, progress, coin amount and claim state from a RewardProcessResult, and does nothing while
 * binding is still null. onClick throttles taps before notifying callback, and recycle stops the
 * animator.
 */
package app.callback

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.StateSet
import android.view.View
import androidx.core.content.ContextCompat
import app.codec.AbstractDecoder
import app.startup.ResourceUtils
import app.startup.SpanStyle
import app.startup.StringFormat
import app.ui.DrawableUtils
import com.tormelin.frame.inflate.AsyncViewStub
import com.tormelin.frame.inflate.BaseViewStubHolder
import com.fenlevel.R
import com.fenlevel.cashcoin.ClickAnimator
import com.fenlevel.databinding.LayoutEpisDetailCashBinding
import com.fenlevel.network.data.RewardProcessResult

class CashCoinHolder(
    asyncViewStub: AsyncViewStub
) : BaseViewStubHolder(asyncViewStub), View.OnClickListener {

    /**
     * Stays null until initViews assigns it, so bindData does nothing if it runs before the view
     * is inflated.
     */
    var binding: LayoutEpisDetailCashBinding? = null

    /** Told when the card or its claim button is tapped. */
    var callback: AdCallbackWrapper? = null
    /**
     * Shared and mutated: bindData sets it to bold for the title and then to normal for the
     * progress text, so each bind must restore bold first.
     */
    val spanStyle: SpanStyle = SpanStyle().apply {
        this.style = Typeface.BOLD
        this.color = ContextCompat.getColor(context, R.color.pink_primary)
    }
    /**
     * Created in initViews over handleClickAnimStub; bindData plays it and recycle cancels it.
     */
    var clickAnimator: ClickAnimator? = null

    val accentColor = ContextCompat.getColor(context, R.color.pink_primary)

    /**
     * A null result gives false; a non-null object of another type makes the cast throw
     * ClassCastException instead of returning false.
     */
    override fun isValidData(data: Any?): Boolean {
        return (data as RewardProcessResult?)?.seriesTakeCoinResult != null
    }

    /**
     * Returning false leaves the stub uninflated until something else triggers inflation.
     */
    override fun isAutoInflate(): Boolean {
        return false
    }

    override fun bindData(
        initializedView: View,
        data: Any?
    ) {
        // The cast throws for any other type, so callers must pass a RewardProcessResult here.
        data as RewardProcessResult
        val scResult = data.seriesTakeCoinResult

        val mBinding = binding
        if (mBinding != null && scResult != null) {
            // Needed because the previous bind left spanStyle at NORMAL after styling the progress
            // text.
            spanStyle.style = Typeface.BOLD
            mBinding.titleText.text = com.facebook.appevents.i.applyBracketSpans(scResult.title, spanStyle)
            AbstractDecoder.getInstance().pullForImageView(scResult.payImgUrl, mBinding.payImage)

            val allNum = scResult.allNum
            val downNum = scResult.downNum
            // Max is set before progress so the new value is not clamped by an older, smaller max;
            // for example allNum 10 and downNum 7 show 7 of 10.
            mBinding.progressBar.max = allNum
            mBinding.progressBar.progress = downNum
            mBinding.coinText.text = scResult.coin
            // The button stays enabled only while the reward is unclaimed; the text colour list
            // from initViews dims it otherwise.
            val claimable = !scResult.isClaim
            mBinding.btnClaim.isEnabled = claimable
            val hasClick = scResult.isAllEpicsWatchedAndNotClaimed
            // A new non-null object is passed only when every episode is watched but the reward is
            // unclaimed; null is passed in all other cases.
            val clickPlay: Any? = if (hasClick) Any() else null
            clickAnimator?.play(clickPlay)
            // The watched count is wrapped in brackets, so 7 becomes "[7]", before it is joined
            // with allNum and "/" and styled with normal weight.
            val downText = StringFormat.format("[%s]", null, downNum.toString())
            mBinding.progressText.text = com.facebook.appevents.i.applyBracketSpans(
                androidx.datastore.preferences.protobuf.a_2.f(allNum, downText, "/"),
                spanStyle.apply { style = Typeface.NORMAL }
            )
        }
    }

    override fun recycle() {
        clickAnimator?.cancel()
    }

    override fun onClick(v: View) {
        // Ignores repeated clicks on the same view within 500 ms
        if (!com.facebook.appevents.i.tryAcquire(v.id, 500)) return
        // Both the card and the claim button send their taps here, and the holder passes itself to
        // the callback.
        callback?.onActionClick(this)
    }

    override fun initViews(initializedView: View) {
        val mBinding = LayoutEpisDetailCashBinding.bind(initializedView)
        mBinding.run {
            val corner = ResourceUtils.getDimension(R.dimen.content_twenty)
            val color0 = ContextCompat.getColor(context, R.color.orange_fea)
            val color1 = ContextCompat.getColor(context, R.color.orange_95b)
            // A top-left to bottom-right gradient from orange_fea to orange_95b with no corner
            // rounding.
            gradientSpace.background = DrawableUtils.createGradientDrawable(
                intArrayOf(color0, color1),
                GradientDrawable.Orientation.TL_BR,
                0, 0, 0
            )

            val cardDrawable = DrawableUtils.createGradientDrawable(
                intArrayOf(
                    ContextCompat.getColor(context, 2131100150),
                    ContextCompat.getColor(context, 2131100171),
                    ContextCompat.getColor(context, 2131100150)
                ),
                GradientDrawable.Orientation.TL_BR,
                0, 0, 0
            )
            // The same radius is used for the card corners and for the top corners of payImage.
            val topCorner = ResourceUtils.getDimension(2131165702)
            cardDrawable.cornerRadius = topCorner
            cardSpace.background = cardDrawable

            btnClaim.setOnClickListener(this@CashCoinHolder)

            payImage.background = DrawableUtils.createRoundRectDrawable(
                Color.WHITE,
                ContextCompat.getColor(context, R.color.orange_95b),
                ResourceUtils.getDimension(R.dimen.content_third).toInt(),
                0
            ).apply {
                // GradientDrawable reads radii as x/y pairs for top-left, top-right, bottom-right
                // and bottom-left, so only the two top corners are rounded here.
                val radii = floatArrayOf(
                    topCorner,
                    topCorner,
                    topCorner,
                    topCorner,
                    0f, 0f, 0f, 0f
                )
                DrawableUtils.mirrorCornerRadii(radii)
                cornerRadii = radii
            }

            val radius = corner.toInt()
            val normalDrawable = DrawableUtils.createRoundRectDrawable(
                accentColor,
                0,
                0,
                radius
            )
            btnClaim.background = DrawableUtils.createStateDrawable(
                DrawableUtils.createRoundRectDrawable(
                    ContextCompat.getColor(context, R.color.pink_1e2),
                    0,
                    0,
                    radius
                ),
                normalDrawable
            )

            // Alpha 255 × 0.7 = 178.5 truncates to 178 (0xB2); shifted into the top byte and OR'd
            // with 0xFFFFFF it gives 0xB2FFFFFF, which is white at 70% opacity.
            val alpha70 = 255 * 0.7f
            val rgbWhite = 0xffffff
            // ColorStateList uses the first matching state, so enabled buttons get solid white and
            // the wildcard gives every other state the translucent white.
            btnClaim.setTextColor(
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_enabled),
                        StateSet.WILD_CARD
                    ),
                    intArrayOf(
                        Color.WHITE,
                        alpha70.toInt().shl(24).or(rgbWhite)
                    )
                )
            )

            // 255 × 0.4 = 102 (0x66) gives 0x66FFFFFF, which fades to fully transparent from top
            // to bottom.
            val alpha40 = 255 * 0.4f
            val highlightDrawable = DrawableUtils.createGradientDrawable(
                intArrayOf(alpha40.toInt().shl(24).or(rgbWhite), 0),
                GradientDrawable.Orientation.TOP_BOTTOM,
                0, 0, 0
            )
            highlightDrawable.cornerRadius = ResourceUtils.getDimension(R.dimen.content_36)
            cardSpace.setOnClickListener(this@CashCoinHolder)
            highlightSpace.background = highlightDrawable

            clickAnimator = ClickAnimator(handleClickAnimStub, null)
        }
        // Assigned last, after all styling and listeners are in place, so bindData never sees a
        // half-built binding.
        this.binding = mBinding

    }

}
