/*
 * What a for-you feed page's controls ask of the page around them: dismiss is called with the
 * page's series when its to-watch bar or its previous/next buttons are clicked; reference is the
 * feed's page holder (ForYouFragmentViewHolder), held weakly, whose player the seek bar seeks.
 */
package com.fenlevel.home.tab.foryou

import com.fenlevel.network.data.Series

interface ForYouCallback {
    val reference: java.lang.ref.WeakReference<ForYouFragmentViewHolder>

    fun dismiss(series: Series?)
}
