/*
 * What a for-you feed page's controls ask of the page around them: dismiss is called with the
 * page's series when its to-watch bar or its previous/next buttons are clicked.
 */
package com.fenlevel.home.tab.foryou

import com.fenlevel.network.data.Series

interface ForYouCallback {
    fun dismiss(series: Series?)
}
