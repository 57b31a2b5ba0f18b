/*
 * An ad card of the for-you feed (page type 1): the card's root, which is both the container that
 * the native ad fills (binding.adRoot, ActionRouter.getContainer) and the frame that holds the
 * ad's view (binding.container). The card takes the native ad that the feed has cached
 * (owner.listener.tertiary) when it is bound and binds it into the default native ad views
 * (ForYouNativeViews, ActionRouter.getNativeViews); ForYouRecycledListener empties the card and
 * gives the ad back to the feed's pool when the card is recycled. The feed stops swiping on a selected
 * card (handleSelectedItem); the card lets it swipe on at once when its forceStop is 0, else once it
 * has come in from below with its ad (WeakAnimatorListener's card mode).
 */
package com.fenlevel.home.tab.foryou

import ads.NativeAd2
import animation.WeakAnimatorListener
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.fenlevel.databinding.LayoutDefaultNativeAdBinding
import com.fenlevel.dialog.ActionRouter
import java.lang.ref.WeakReference

class ForYouAdapterAdViewHolder(val root: FrameLayout, val owner: ForYouAdapter) : ForYouAdapterViewHolder(root) {

    class Views(val adRoot: FrameLayout, val container: FrameLayout)

    /** The view of the ad that the card shows. */
    class AdWrapper {
        var adView: View? = null
    }

    val binding = Views(root, root)
    val adWrapper = AdWrapper()
    var nativeAd: Any? = null

    override fun bindData(position: Int, data: VideoActivityViewHolder?) {
        val cache = owner.listener
        val ad = cache.tertiary as NativeAd2? ?: return
        cache.tertiary = null
        nativeAd = ad
        val views = LayoutDefaultNativeAdBinding.inflate(LayoutInflater.from(root.context))
        // Kind 31, the feed's ad card: holder the card, payload the views that the ad fills.
        ad.bindView(ActionRouter(31, this, ForYouNativeViews(views.icon, views.headline, views.secondary,
            views.callToAction, views.root, views.starRating, views.mediaContent)), null)
        adWrapper.adView = binding.container.getChildAt(0)
    }

    override fun onSelected() {
        if (data?.forceStop == 0) {
            // After the selection has stopped the feed's swiping.
            root.post { onAdAnimationEnd() }
            return
        }
        binding.adRoot.translationY = root.height.toFloat()
        binding.adRoot.animate().translationY(0f).setDuration(500)
            .setListener(WeakAnimatorListener(1, WeakReference(this)))
    }

    /** The card's entrance animation has ended: the ad shows at its place, and the feed swipes on. */
    fun onAdAnimationEnd() {
        binding.adRoot.translationY = 0f
        owner.fragmentHolder.get()?.binding?.vivShopList?.isUserInputEnabled = true
    }
}
