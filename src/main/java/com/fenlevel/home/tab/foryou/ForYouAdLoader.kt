/*
 * Tells the for-you feed's ad load whether its page still wants the ad: only while the page
 * (held weakly) is alive and its activity is not finishing.
 */
package com.fenlevel.home.tab.foryou

import java.lang.ref.WeakReference

class ForYouAdLoader(val holderRef: WeakReference<ForYouFragmentViewHolder>) {
    fun isActive(): Boolean = holderRef.get()?.activity?.isFinishing == false
}
