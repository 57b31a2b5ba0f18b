package com.fenlevel.dialog

import androidx.fragment.app.FragmentActivity
import com.tormelin.frame.inflate.DialogViewStubHolder

/**
 * A popup that shows one banner (its data is a BannerItem); a tap opens the banner's link and is
 * reported under [trackSource], the page the popup shows on.
 */
class BannerDialogHolder(activity: FragmentActivity, layoutId: Int, private val trackSource: String) :
    DialogViewStubHolder(activity, layoutId) {
    fun getTrackSource(): String = trackSource
}
