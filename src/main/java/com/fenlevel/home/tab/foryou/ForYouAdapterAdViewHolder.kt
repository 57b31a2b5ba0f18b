/*
 * An ad card of the for-you feed (page type 1): the card's root (binding.adRoot, the container
 * that the ad loader fills, ActionRouter.getContainer) with the frame that holds the ad's view
 * (binding.container). The card takes the ad that the feed has cached (owner.listener.tertiary)
 * when it is bound; ForYouRecycledListener empties the card and gives the ad back to the feed's
 * pool when the card is recycled.
 */
package com.fenlevel.home.tab.foryou

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class ForYouAdapterAdViewHolder(val root: FrameLayout, val owner: ForYouAdapter) : ForYouAdapterViewHolder(root) {

    class Views(val adRoot: FrameLayout, val container: FrameLayout)

    /** The view of the ad that the card shows. */
    class AdWrapper {
        var adView: View? = null
    }

    val binding = Views(root, FrameLayout(root.context))
    val adWrapper = AdWrapper()
    var nativeAd: Any? = null

    init {
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        root.addView(binding.container, FrameLayout.LayoutParams(match, match))
    }

    override fun bindData(position: Int, data: VideoActivityViewHolder?) {
        val cache = owner.listener
        val ad = cache.tertiary ?: return
        cache.tertiary = null
        nativeAd = ad
        (ad as? View)?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            binding.container.addView(it)
            adWrapper.adView = it
        }
    }

    /** The card's entrance animation has ended: the ad shows at its place. */
    fun onAdAnimationEnd() {
        binding.adRoot.translationY = 0f
    }
}
