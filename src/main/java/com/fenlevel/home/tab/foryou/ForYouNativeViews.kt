/*
 * Returns each of the seven views it was built with, unchanged, from the matching NativeAdViews
 * getter. ForYouAdapterAdViewHolder fills it from its inflated LayoutDefaultNativeAdBinding and
 * hands it over in an ActionRouter of kind 31.
 */
package com.fenlevel.home.tab.foryou

import advertise.NativeAdViews
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/** The views of the For You feed's native ad card that a loaded native ad fills in. */
class ForYouNativeViews(
    private val icon: ImageView,
    private val headline: TextView,
    private val body: TextView,
    private val callToAction: Button,
    private val adChoices: ViewGroup,
    private val starRating: ViewGroup,
    private val media: FrameLayout,
) : NativeAdViews {
    override fun getIconView(): ImageView = icon

    override fun getHeadlineView(): TextView = headline

    override fun getBodyView(): TextView = body

    override fun getCallToActionView(): Button = callToAction

    /**
     * The ad card passes the root of its inflated layout here, not a separate container.
     */
    override fun getAdChoicesContainer(): ViewGroup = adChoices

    override fun getStarRating(): ViewGroup = starRating

    override fun getMediaContent(): FrameLayout = media
}
