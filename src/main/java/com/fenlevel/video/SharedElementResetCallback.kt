/*
 * Installed by VideoPlayerActivity as its enter shared element callback after it tags its player
 * view "player_transition" for a shared player hand-off.
 */
package com.fenlevel.video

import android.view.View
import androidx.core.app.SharedElementCallback
import androidx.core.view.ViewCompat
import com.fenlevel.databinding.ActivityVideoPlayWithPlayerLayoutBinding

// Clears the player's transition name once the shared element transition has ended.
class SharedElementResetCallback(
    val binding: ActivityVideoPlayWithPlayerLayoutBinding,
) : SharedElementCallback() {

    override fun onSharedElementEnd(
        sharedElementNames: MutableList<String?>?,
        sharedElements: MutableList<View?>?,
        sharedElementSnapshots: MutableList<View?>?,
    ) {
        super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots)
        // Any exception while clearing the name is swallowed, so it cannot disrupt the end of the
        // transition.
        runCatching {
            ViewCompat.setTransitionName(binding.videoPlayerView, null)
        }
    }
}
