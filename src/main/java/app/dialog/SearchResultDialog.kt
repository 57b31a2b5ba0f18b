/*
 * Shows a search-result panel whose icon circles while it is open and which closes itself after a
 * delay. onShown posts SpinnerTask mode 1 after 100 ms to start the rotation animator. bindData
 * posts mode 0 after 3000 ms to cancel that animator and close the panel. The animator's listener
 * reaches binding only through a weak reference to this dialog.
 */
package app.dialog

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.tormelin.frame.inflate.DialogViewStubHolder
import com.fenlevel.R
import com.fenlevel.databinding.DialogExchangeSearchResultLayoutBinding
import app.view.cache.EventBus
import app.startup.ResourceUtils
import app.ui.DrawableUtils

class SearchResultDialog (context: Context?, themeResId: Int) :
DialogViewStubHolder(context!!, themeResId) {
    var binding: DialogExchangeSearchResultLayoutBinding?=null
    /**
     * Holds the running animator so SpinnerTask can skip a second start and can cancel it before
     * closing.
     */
    var rotateAnimator: ValueAnimator?=null
    var animating:Boolean = false
    override fun bindData(view: View?, data: Any?) {
        // The close is scheduled from bindData, so the 3000 ms count starts when data is bound,
        // not when the panel is shown.
        EventBus.postDelayed(view,SpinnerTask(this,0),3000L)
    }

    override fun onShown() {
        EventBus.postDelayed(view,SpinnerTask(this,1),100L)
    }

    override fun bindViews(view: View) {
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        ViewBindings.findChildViewById<TextView>(view, R.id.textTitle) ?: missing(R.id.textTitle)
        val imgSearchSpin = ViewBindings.findChildViewById<ImageView>(view, R.id.imgSearchSpin) ?: missing(R.id.imgSearchSpin)
        val rootLayout = view as LinearLayout
        val binding = DialogExchangeSearchResultLayoutBinding(rootLayout, imgSearchSpin)

        getContext()
        val color = ContextCompat.getColor(getContext(),2131101285)
        // The root's background is a round-rect drawable made from the resolved color, two zeros
        // and a dimension truncated to Int.
        var drawable = DrawableUtils.createRoundRectDrawable(color,0,0, ResourceUtils.getDimension(2131165680).toInt())
        rootLayout.background = drawable

        this.binding = binding
    }
}
