/*
 * An invisible, zero-sized placeholder like ViewStub: made in code with a layout id, or from XML
 * with android:layout and android:inflatedId. Inflating puts the layout into the parent in the
 * stub's place, with the stub's layout params, under inflatedId when one is set.
 */
package com.tormelin.frame.inflate

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class AsyncViewStub : View {
    var layoutResource: Int = 0
    var inflatedId: Int = NO_ID

    constructor(context: Context, layoutId: Int) : super(context) {
        layoutResource = layoutId
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutResource = attrs?.getAttributeResourceValue(ANDROID_NS, "layout", 0) ?: 0
        inflatedId = attrs?.getAttributeResourceValue(ANDROID_NS, "inflatedId", NO_ID) ?: NO_ID
        init()
    }

    private fun init() {
        visibility = GONE
        setWillNotDraw(true)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(0, 0)
    }

    /**
     * Inflates the layout in the stub's place and returns it. A stub outside a parent inflates
     * the layout on its own.
     */
    fun inflate(): View {
        val parent = parent as? ViewGroup
        val view = LayoutInflater.from(context).inflate(layoutResource, parent, false)
        if (inflatedId != NO_ID) view.id = inflatedId
        if (parent != null) {
            val index = parent.indexOfChild(this)
            parent.removeViewInLayout(this)
            val params = layoutParams
            if (params != null) parent.addView(view, index, params) else parent.addView(view, index)
        }
        return view
    }

    /**
     * Inflates and hands the view to callback; with async the inflation waits for a later turn
     * of the main loop, so the caller returns first.
     */
    fun inflateAsync(callback: (View) -> Unit, async: Boolean) {
        if (async) Handler(Looper.getMainLooper()).post { callback(inflate()) } else callback(inflate())
    }

    private companion object {
        const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
    }
}
