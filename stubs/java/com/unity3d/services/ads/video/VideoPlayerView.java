/*
 * Stand-in for the Unity Ads SDK (com.unity3d): the SDK is not served here and no ad network can be
 * reached, so only the members that the app calls are held.
 */
package com.unity3d.services.ads.video;

public class VideoPlayerView extends android.widget.VideoView {
    public VideoPlayerView(android.content.Context context) {
        super(context);
    }
}
