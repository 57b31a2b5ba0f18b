/*
 * Builds the cash-gain popup's content in code: a rounded dark card stacking the title, the amount
 * and an OK button. The OK click only calls [onClose]. setData fills both texts and, with the
 * gradient on, puts the gold shader on the amount once it has been laid out.
 */
package com.fenlevel.welfare.cash

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The content of the cash-gain popup: the title, the amount in large type (in a gold gradient when
 * [gradientEnabled]) and an OK button that closes the popup through [onClose].
 */
class CashGainPresenter(context: Context, private val gradientEnabled: Boolean) {
    private val title = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    }
    private val money = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(0xFFFFC53D.toInt())
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f)
    }
    private val ok = Button(context).apply { text = context.getString(android.R.string.ok) }
    var onClose: (() -> Unit)? = null

    val view: View = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        // The padding is 24dp in pixels, and the card's corner radius is half of it; at density 2
        // that gives 48px padding and a 24px radius.
        val pad = (24 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        background = GradientDrawable().apply {
            setColor(0xFF1F1F29.toInt())
            cornerRadius = pad / 2f
        }
        addView(title)
        addView(money)
        addView(ok)
        // [onClose] is read at click time, so an owner can set it after the view is built, as
        // CashGainDialog does in onCreateView.
        ok.setOnClickListener { onClose?.invoke() }
    }

    fun setData(data: CashDialogData?) {
        // Null data or a null field leaves that text blank rather than keeping an earlier value.
        title.text = data?.title ?: ""
        money.text = data?.money ?: ""
        if (gradientEnabled) {
            // The shader spans the amount's width, which can still be 0 before layout, so it is
            // built in a posted step that runs after layout.
            money.post {
                money.paint.shader = LinearGradient(0f, 0f, money.width.toFloat(), 0f,
                    0xFFFFE58F.toInt(), 0xFFFA8C16.toInt(), Shader.TileMode.CLAMP)
                money.invalidate()
            }
        }
    }
}
