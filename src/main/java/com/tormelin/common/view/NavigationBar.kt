/*
 * The title bar of older screens, a plain frame for its title and buttons.
 */
package com.tormelin.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class NavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
