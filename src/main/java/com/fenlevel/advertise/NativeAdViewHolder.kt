/*
 * Creates the default native ad views for a ViewCacheHolder. It inflates the layout, clips the
 * image to a rounded outline, gives the button and icon rounded backgrounds, and wraps the result
 * in a NativeAdAdapter.
 */
package com.fenlevel.advertise

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import advertise.NativeAdViews
import app.ads.nativead.NativeAdAdapter
import app.startup.ResourceUtils
import app.ui.DrawableUtils
import app.view.cache.ViewCacheHolder
import com.fenlevel.R
import com.fenlevel.databinding.LayoutDefaultNativeAdBinding
import common.NetworkUtils
import storeitem.OutlineProvider

class NativeAdViewHolder(viewGroup: FrameLayout, val clickEnabled: Boolean) :
    ViewCacheHolder(viewGroup) {
    override fun createFor(context: Context): NativeAdViews {
        val binding = LayoutDefaultNativeAdBinding.inflate(LayoutInflater.from(context))

        // Clipping must be enabled, or the outline provider shapes only shadows and not the drawn
        // image.
        binding.imageView.setClipToOutline(true)
        binding.imageView.setOutlineProvider(OutlineProvider(4))

        binding.button.setBackground(
            DrawableUtils.createRoundRectDrawable(
                NetworkUtils.parseColor("#3a85f8"),
                0,
                0,
                ResourceUtils.getDimension(R.dimen.radius_8).toInt()
            )
        )

        binding.adIconView.setBackground(
            DrawableUtils.createRoundRectDrawable(
                NetworkUtils.parseColor("#4d000000"),
                0,
                0,
                ResourceUtils.getDimension(R.dimen.radius_4).toInt()
            )
        )

        // clickEnabled is passed through unchanged; AdViewController's FrameLayout constructor
        // passes false.
        return NativeAdAdapter(binding, clickEnabled)
    }
}
