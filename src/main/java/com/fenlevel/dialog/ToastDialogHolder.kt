/*
 * Fills a toast dialog's views from a DialogConfig and handles its two buttons. The config may
 * arrive before or after inflation. bind stores it and draws only if a binding exists, while
 * bindViews creates the binding, routes both buttons to onClick and draws any stored config.
 * Either order ends with the views filled. bindData passes framework data on to bind.
 */
package com.fenlevel.dialog

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.fenlevel.R
import com.fenlevel.databinding.LayoutToastDialogBinding
import com.tormelin.frame.inflate.DialogViewStubHolder

/**
 * The content of a toast dialog: the config's icon, title, message and buttons. Confirm tells the
 * listener and closes the dialog; cancel closes it.
 */
class ToastDialogHolder(val activity: FragmentActivity, layoutId: Int) : DialogViewStubHolder(activity, layoutId),
    View.OnClickListener {
    var listener: ToastClickListener? = null
    var binding: LayoutToastDialogBinding? = null
    private var config: DialogConfig? = null

    fun bind(config: DialogConfig) {
        this.config = config
        binding?.let { show(it, config) }
    }

    override fun bindViews(view: View) {
        val b = LayoutToastDialogBinding.bind(view)
        binding = b
        b.tvConfirm.setOnClickListener(this)
        b.tvCancel.setOnClickListener(this)
        config?.let { show(b, it) }
    }

    override fun bindData(view: View?, data: Any?) {
        (data as DialogConfig?)?.let { bind(it) }
    }

    private fun show(b: LayoutToastDialogBinding, config: DialogConfig) {
        b.ivIcon.visibility = if (config.iconRes == 0) View.GONE else View.VISIBLE
        if (config.iconRes != 0) b.ivIcon.setImageResource(config.iconRes)
        setText(b.tvTitle, config.title)
        setText(b.tvContent, config.content)
        setText(b.tvCancel, config.cancelText)
        setText(b.tvConfirm, config.confirmText)
        // The confirm text keeps its layout color unless isWarning is set.
        if (config.isWarning) {
            b.tvConfirm.setTextColor(ContextCompat.getColor(activity, R.color.warningColor))
        }
    }

    private fun setText(view: TextView, text: CharSequence?) {
        // Null and empty both hide the view, so a text the config leaves out drops that line or
        // button.
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        view.text = text
    }

    override fun onClick(v: View) {
        // A click on any other view, the cancel text here, skips the listener, and both paths
        // close the dialog.
        if (v.id == binding?.tvConfirm?.id) {
            listener?.onSettingsClick()
        }
        close()
    }
}
