/*
 * A plain view that only takes up space and shows its background (shapes, bars, tracks).
 */
package com.tormelin.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View

class SpaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr)
