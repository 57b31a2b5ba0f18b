/*
 * Set when the watch history or the playlist changed elsewhere; the playlist page reloads on its
 * next resume and clears it.
 */
package com.fenlevel.home.tab.playlist

object PlaylistTabState {
    @JvmField
    var needRefresh: Boolean = false
}
