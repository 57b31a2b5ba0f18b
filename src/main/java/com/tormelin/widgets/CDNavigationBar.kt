/*
 * Builds a top bar with a back button and a title inside a FrameLayout. It reads the title text
 * and a gravity code from XML attributes, inflates a fixed layout into itself and wires the back
 * button to close the hosting activity. Attributes are read before inflation and applied through
 * setTitle and setTitleGravity only once the binding exists. The top padding comes from
 * SmartBarUtils, and the background setters pass straight through to the view's own background
 * methods.
 */
package com.tormelin.widgets

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings

import com.tormelin.common.SmartBarUtils
import com.tormelin.frame.R
import com.tormelin.frame.databinding.LayoutCdNavigationBarBinding
import com.facebook.appevents.i
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import app.viewtrack.BarClickListener

import com.facebook.appevents.g_2

class CDNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs, 0), View.OnClickListener {
    private val binding: LayoutCdNavigationBarBinding
    private var title: String? = null

    init {
        // Declared outside the try so the finally block can recycle it even when
        // obtainStyledAttributes or a read throws.
        var typedArray: TypedArray? = null
        var titleGravity: Int
        try {
            typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.CDNavigationBar, 0, 0
            )
            title = typedArray.getString(R.styleable.CDNavigationBar_title)
            // When the attribute is absent this returns Gravity.CENTER_HORIZONTAL, which is
            // neither 0 nor 2, so setTitleGravity turns it into Gravity.CENTER.
            titleGravity = typedArray.getInt(
                R.styleable.CDNavigationBar_title_gravity,
                Gravity.CENTER_HORIZONTAL
            )
        } finally {
            typedArray?.recycle()
        }

        // With this as root and attachToRoot true, the returned view is this FrameLayout, so the
        // child lookups below search inside it.
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.layout_cd_navigation_bar, this, true)

        // 查找布局中必需的子视图，缺失时抛出异常
        var viewId = R.id.back
        val back = ViewBindings.findChildViewById<ImageView>(rootView, viewId)
        var titleView: TextView? = null
        if (back != null) {
            viewId = R.id.title
            titleView = ViewBindings.findChildViewById<TextView>(rootView, viewId)
        }
        // viewId moves to R.id.title only after back is found, so the exception names the first
        // missing view; a layout lacking only the title reports the title id.
        if (back == null || titleView == null) {
            val resourceName = rootView.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // binding is assigned only here, and every later method reads binding.back or
        // binding.title, so the setter calls must come after this line.
        binding = LayoutCdNavigationBarBinding(rootView, back, titleView)

        setTitle(title)
        setTitleGravity(titleGravity)
        // Only top padding is set, pushing the content down by the amount SmartBarUtils returns
        // for this context.
        setPadding(0, SmartBarUtils.getNavigationBarPaddingTop(context), 0, 0)
        binding.back.setOnClickListener(this)
    }

    /**
     * 决定标题的对齐方式：0 左对齐，2 底部对齐，其余居中
     */
    private fun setTitleGravity(gravity: Int) {
        // START and BOTTOM replace the whole gravity instead of being combined with it, so code 2
        // carries no horizontal part.
        binding.title.gravity = when (gravity) {
            0 -> Gravity.START
            2 -> Gravity.BOTTOM
            else -> Gravity.CENTER
        }
    }

    /**
     * The activity is closed only when i.u returns true for the clicked id and 800, while the
     * Sensors tracking call runs for every click.
     */
    override fun onClick(v: View) {
        if (i.tryAcquire(v.id, 800)) {
            when (v.id) {
                // If getActivity returns null, finish is skipped and the click does nothing
                // further.
                R.id.back -> g_2.getActivity(v.context)?.finish()
                else -> {}
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Keeps the text in the title field as well as showing it; the constructor passes the XML
     * value, and null shows empty text.
     */
    fun setTitle(title: String?) {
        this.title = title
        binding.title.text = title
    }
    fun setRootBackGround(drawable: Drawable?) {
        // ViewCompat.setBackground is used for the drawable, and a null drawable removes the
        // background.
        ViewCompat.setBackground(this, drawable)
    }

    fun setRootBackGroundColor(drawableColor: Int) {
        setBackgroundColor(drawableColor)
    }

    fun setRootBackGroundResource(resource: Int) {
        setBackgroundResource(resource)
    }
    fun setBarClickListener(barClickListener: BarClickListener) {
    }


    fun setBarOpaque(opaque: Float) {
    }
}
