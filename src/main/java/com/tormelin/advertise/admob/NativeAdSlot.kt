/*
 * Wraps one loaded Google Mobile Ads native ad and puts it on screen in one of two ways. render
 * builds a ready-made template through NativeTemplateFactory and adds it to a NativeAdWrapView.
 * bindView instead wires the ad's assets into the views a NativeAdHolder supplies, inside a new
 * NativeAdView. Both paths keep the shown view in adView and record the first display time, which
 * isExpired combines with loadTime. release detaches and destroys that view and the ad, leaving
 * nativeAd null.
 */
package com.tormelin.advertise.admob

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import advertise.AdInfo
import ads.NativeAd2
import advertise.NativeAdHolder
import com.tormelin.advertise.admob.view.NativeAdWrapView
import com.google.android.gms.ads.nativead.MediaView
import com.fenlevel.advertise.BaseAdListener
import com.willy.ratingbar.ScaleRatingBar

class NativeAdSlot : NativeAd2() {

    /**
     * Internal so other classes in the package can set it; release clears it back to null.
     */
    internal var nativeAd: com.google.android.gms.ads.nativead.NativeAd? = null
    /**
     * Epoch milliseconds of the load; isExpired measures the 4-hour lifetime from here, so a value
     * left at 0 makes the slot expired at once.
     */
    internal var loadTime : Long = 0L
    /**
     * First time render or bindView displayed the ad; 0 means never shown, and it is never reset,
     * so later renders keep the first time.
     */
    var shownTime = 0L
    var listener: AdInfo? = null
    private var adView: FrameLayout? = null

    var adConfig: BaseAdListener? = null

    override fun release() {
        // The field is nulled before the view is detached, so a second release finds nothing and
        // the NativeAdView is destroyed only once.
        val v = adView
        adView = null
        if (v != null) {
            val parent = v.parent
            if (parent is ViewGroup) {
                parent.removeView(v)
            }
            if (v is com.google.android.gms.ads.nativead.NativeAdView) {
                v.destroy()
            }
        }

        if (null != nativeAd) {
            // The paid listener is cleared before destroy so the ad no longer calls back into
            // objects tied to this slot.
            nativeAd!!.setOnPaidEventListener(null)
            nativeAd!!.destroy()
            nativeAd = null
        }
    }

    /**
     * Expired 4 hours (14,400,000 ms) after load, or 15 minutes (900,000 ms) after first display;
     * for example, loaded at t and shown at t+1h, it expires at t+1h15m.
     */
    override fun isExpired(): Boolean {
        val currentTime = System.currentTimeMillis()
        val duration = currentTime - loadTime
        if (duration > 1000L * 60 * 60 * 4) return true
        return shownTime > 0 && (currentTime - shownTime) > 1000L * 60 * 15
    }

    override fun render(target: NativeAdWrapView, data: Bundle?) {
        // A fresh AdInfo replaces any earlier one, and adConfig is cleared because a template
        // render has no BaseAdListener.
        listener = AdInfo(this)
        adConfig = null

        if(shownTime == 0L) {
            shownTime = System.currentTimeMillis()
        }

        // A missing Bundle or key gives false for the portrait flag and an empty source string.
        val isSmallSize = data?.getBoolean("ADVERTISE_PORTRAIT", false) ?: false
        val from = data?.getString("KEY_SOURCE", "") ?: ""
        // The template view is built only once and then reused; on later renders it is only taken
        // out of its old parent, because addView throws if a view already has a parent.
        if(adView == null) {
            // A failed build leaves adView null, so the next render tries to build the template
            // again.
            try {
                adView = NativeTemplateFactory.createNativeTemplateView(
                    target.getContext(),
                    nativeAd,
                    isSmallSize,
                    from
                )
            }catch (e: Exception) {
                // no template view: nothing is added below
            }
        } else {
            val parent = adView?.parent
            if (parent is ViewGroup) {
                parent.removeView(adView)
            }
        }

        if(null != adView) {
            // -1 is MATCH_PARENT, so the template fills the target in both directions.
            target.addView(adView, ViewGroup.LayoutParams(-1, -1))
        }
    }

    /**
     * Each call builds a new layout from the holder and a new NativeAdView, registers the holder's
     * views as the ad's asset views, fills text, icon and rating from the ad, and then swaps the
     * NativeAdView into the holder's container.
     */
    override fun bindView(holder: NativeAdHolder?, adConfig: BaseAdListener?) {
        if(null == holder) {
            return
        }

        listener = AdInfo(this)
        this.adConfig = adConfig

        val templateViews = holder.nativeViews
        val nativeAd = nativeAd
        // getAdChoicesContainer is used here without a null check, so the holder must return a
        // container; its context creates the NativeAdView and MediaView.
        val context = templateViews.getAdChoicesContainer().context

        val nativeAdView = com.google.android.gms.ads.nativead.NativeAdView(context)
        val mediaContent = MediaView(context)
        templateViews.getMediaContent()?.addView(mediaContent)

        val adChoicesContainer = templateViews.getAdChoicesContainer()
        // The container is removed from its old parent before being added to the NativeAdView,
        // since a view cannot have two parents.
        val oldParent = adChoicesContainer?.parent
        if (oldParent is ViewGroup) {
            oldParent.removeView(adChoicesContainer)
        }

        nativeAdView.addView(templateViews.getAdChoicesContainer())

        nativeAdView.mediaView = mediaContent
        nativeAdView.bodyView = templateViews.getBodyView()
        nativeAdView.headlineView = templateViews.getHeadlineView()

        val iconView = templateViews.getIconView()

        nativeAdView.iconView = iconView
        nativeAdView.callToActionView = templateViews.getCallToActionView()
        // No advertiser view is registered, so the ad's advertiser text is never shown or tied to
        // clicks.
        nativeAdView.advertiserView = null
        nativeAdView.starRatingView = templateViews.getStarRating()

        if (nativeAd != null) {
            val rating: Number? = nativeAd.starRating
            templateViews.getHeadlineView()?.text = nativeAd.headline
            templateViews.getCallToActionView()?.text = nativeAd.callToAction
            templateViews.getBodyView()?.text = nativeAd.body
            // The icon view is shown with the ad's drawable, or set to GONE when the ad has no
            // icon.
            if (iconView != null) {
                if (nativeAd.icon != null) {
                    iconView.setImageDrawable(nativeAd.icon!!.drawable)
                    iconView.visibility = View.VISIBLE
                } else {
                    iconView.visibility = View.GONE
                }
            }

            // Called after every asset view has been assigned, so the NativeAdView knows all of
            // them when the ad is attached.
            nativeAdView.setNativeAd(nativeAd)

            val store = nativeAd.store
            val advertiser = nativeAd.advertiser

            val star = templateViews.getStarRating()
            if (star != null) {
                // Cleared on every bind so repeated binds don't stack rating bars; with a null or
                // zero rating the container is emptied but its visibility is left as it was.
                star.removeAllViews()
                // a rating bar with the ad's rating is shown whenever the ad has a rating
                if (rating != null && rating.toDouble() > 0) {
                    val view =
                        LayoutInflater.from(context).inflate(R.layout.layout_rating_bar, null)
                    val ratingBar = view as ScaleRatingBar
                    star.addView(ratingBar, ViewGroup.LayoutParams(-1, -2))
                    ratingBar.isEnabled = false
                    star.visibility = View.VISIBLE
                    ratingBar.rating = rating.toFloat()
                }
            }
        }

        val contentContainer = holder.getContainer()
        // Only with a non-null container does the slot keep the view in adView, set shownTime and
        // replace the container's children; otherwise nothing is shown and adView keeps its old
        // value.
        if(null != contentContainer) {
            val old = this.adView
            if (old is com.google.android.gms.ads.nativead.NativeAdView && old !== nativeAdView) {
                (old.parent as? ViewGroup)?.removeView(old)
                old.destroy()
            }
            this.adView = nativeAdView
            if(shownTime == 0L) {
                shownTime = System.currentTimeMillis()
            }
            val parent = adView?.parent
            if (parent is ViewGroup) {
                parent.removeView(adView)
            }
            contentContainer.removeAllViews()
            contentContainer.addView(nativeAdView, ViewGroup.LayoutParams(-1, -1))
        } else {
            nativeAdView.destroy()
        }
    }
}
