/*
 * Builds a panel that binds no data. bindViews first confirms that the close button, icon,
 * divider, content text and header text exist, throwing NullPointerException with the resource
 * name of the first missing one. It then gives the close button a tinted icon and a click
 * listener.
 */
package app.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.tormelin.frame.inflate.DialogViewStubHolder
import com.fenlevel.R
import dispatch.DispatchingClickListener as ViewClickListener
import app.startup.ResourceUtils
import app.ui.DrawableUtils

/**
 * 不绑定数据、只设置关闭按钮的面板
 */
class ExchangeBlankDialog(context: Context?, themeResId: Int) :
    DialogViewStubHolder(context!!, themeResId) {
    /**
     * Empty, so any data passed to this holder is ignored.
     */
    override fun bindData(view: View?, data: Any?) {
    }

    override fun bindViews(view: View) {
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val imgClose = ViewBindings.findChildViewById<ImageView>(view, R.id.img_close) ?: missing(R.id.img_close)
        ViewBindings.findChildViewById<ImageView>(view, R.id.img_icon) ?: missing(R.id.img_icon)
        ViewBindings.findChildViewById<View>(view, R.id.viewLine) ?: missing(R.id.viewLine)
        ViewBindings.findChildViewById<TextView>(view, R.id.textContent) ?: missing(R.id.textContent)
        ViewBindings.findChildViewById<TextView>(view, R.id.textHeader) ?: missing(R.id.textHeader)
        // The cast only asserts the root type; any root other than ConstraintLayout throws
        // ClassCastException here.
        view as ConstraintLayout
        val color = ContextCompat.getColor(getContext(), 2131100126)
        imgClose.setImageDrawable(
            (DrawableUtils.tintDrawable(
                ResourceUtils.getDrawable(2131689540),
                color
            ))
        )
        // Code 3 selects this panel's close behaviour inside DispatchingClickListener.
        imgClose.setOnClickListener(ViewClickListener(this, 3))
    }
}
