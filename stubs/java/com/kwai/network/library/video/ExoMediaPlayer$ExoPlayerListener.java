/*
 * Stand-in for the Kwai ads SDK (com.kwai.network): the SDK is not served here and no ad network can
 * be reached, so only the members that the app calls are held.
 */
package com.kwai.network.library.video;

import androidx.media3.common.Player;

import com.kwai.network.sign.qr;

/** The SDK's ExoPlayer listener for one of its players; it reports nothing here. */
public class ExoMediaPlayer$ExoPlayerListener implements Player.Listener {
    public ExoMediaPlayer$ExoPlayerListener(qr player, Object owner) {
    }
}
