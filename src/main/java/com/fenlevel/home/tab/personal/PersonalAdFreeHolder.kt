/*
 * Drives a lazily inflated "ad-free" promo card. When the stub inflates, onViewInflated checks the
 * required children, builds the binding, gives the root a rounded gradient background with a
 * stroke, and makes the whole card clickable. bindData then fills title, subtitle and button text
 * from a MyListPresenter, but it does nothing until that binding exists. A tap opens
 * RechargeActivity, gated by i.u.
 */
package com.fenlevel.home.tab.personal

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.tormelin.frame.inflate.AsyncViewStub
import com.tormelin.frame.inflate.BaseViewStubHolder
import com.facebook.appevents.cloudbridge.c_2
import com.fenlevel.databinding.LayoutPersonalAdFreeBinding
import com.fenlevel.network.data.AccountRespVO
import com.fenlevel.shop.RechargeActivity
import com.fenlevel.user.AccountListener
import app.startup.ResourceUtils
import app.ui.DrawableUtils
import app.util.CommonUtils

class PersonalAdFreeHolder(stub: AsyncViewStub?) : BaseViewStubHolder(stub), View.OnClickListener,
    AccountListener {

    /**
     * Stays null until onViewInflated succeeds, which is why bindData can run early without
     * effect.
     */
    var binding: LayoutPersonalAdFreeBinding? = null

    /**
     * 加载过程中，执行数据绑定
     *
     * @param convertView
     */
    override fun bindData(convertView: View, position: Any?) {
        // The position parameter actually carries the presenter, and a missing presenter leaves
        // the card unchanged.
        val data = position as MyListPresenter? ?: return
        val bind = binding ?: return
        bind.title.text = data.title

        bind.subTitle.apply {
            val text = data.subtitle
            // Hides the subtitle for both null and "" and shows it for any other text.
            isVisible = text != null && text.isNotEmpty()
            setText(text)
        }

        val buttonText = data.buttonText
        // The c_2.g result on the button text decides whether the action label is shown, and the
        // text is set only when it is shown.
        val isEmpty = c_2.g(buttonText)
        CommonUtils.setViewVisible(bind.actionText, !isEmpty)
        if (!isEmpty) {
            bind.actionText.text = buttonText
        }
    }

    override fun onAccountUpdated(account: AccountRespVO?, isSuccess: Boolean) {
    }

    /**
     * 加载完成，view被inflate并渲染在界面上
     *
     * @param view
     */
    override fun onViewInflated(view: View) {
        // Tracks the id of the view currently being looked up, for the error message
        var id = 2131296779
        val actionText = ViewBindings.findChildViewById<TextView>(view, id)
        if (actionText != null) {
            id = 2131296926
            // This ImageView only has to exist; it is not passed into the binding.
            if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                id = 2131297772
                val subTitle = ViewBindings.findChildViewById<TextView>(view, id)
                if (subTitle != null) {
                    id = 2131297870
                    val title = ViewBindings.findChildViewById<TextView>(view, id)
                    if (title != null) {
                        val bind = LayoutPersonalAdFreeBinding(view as ConstraintLayout, actionText, subTitle, title)
                        val cl = bind.root

                        // The array holds colour strings; toColorInt throws
                        // IllegalArgumentException on any entry it cannot parse.
                        val strokeColorR = context.resources.getStringArray(2130903043)
                        val strokeColors = strokeColorR.map { it.toColorInt() }
                        val radius = ResourceUtils.getDimensionPx(2131166613)
                        val strokeWidth = ResourceUtils.getDimensionPx(2131167380).toInt()
                        val tempBg = DrawableUtils.createGradientDrawable(
                            strokeColors.toIntArray(),
                            GradientDrawable.Orientation.TL_BR,
                            0,
                            0,
                            0
                        )
                        // Radius and stroke are set after creation and replace the zero values
                        // passed to createGradientDrawable.
                        tempBg.cornerRadius = radius
                        tempBg.setStroke(strokeWidth, ContextCompat.getColor(context, 2131101173))
                        cl.background = tempBg

                        cl.setOnClickListener(this)
                        binding = bind
                        return
                    }
                }
            }
        }
        // After a failed lookup, id still holds the missing view's id, so the message names that
        // view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onClick(v: View) {
        // The tap passes through i.u with the view id and 800, and a false result drops it.
        if (!com.facebook.appevents.i.tryAcquire(v.id, 800)) {
            return
        }
        context.startActivity(Intent(context, RechargeActivity::class.java))
    }

    override fun onDataLoaded(data: String) {

    }

    override fun logEvent(name: String) {
        // Forwards the event name unchanged to a_2.k.
        com.tiktok.appevents.a_2.k(name)
    }
}
