package app.util

import android.view.View

/** Shows the view, or hides it as GONE (CommonUtils.setViewVisible). */
fun View.setVisible(visible: Boolean) = CommonUtils.setViewVisible(this, visible)
