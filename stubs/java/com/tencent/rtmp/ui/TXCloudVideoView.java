/*
 * Stand-in for the Tencent LiteAV player SDK's video surface (not served by any registry here):
 * no video is decoded, so while the stand-in TXVodPlayer has a clip it shows a plain dark
 * placeholder with the clip's size, and nothing otherwise.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.view.Gravity;

public class TXCloudVideoView extends FrameLayout {
    private final TextView placeholder;

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        placeholder = new TextView(context);
        placeholder.setTextColor(Color.LTGRAY);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.DKGRAY);
        placeholder.setVisibility(GONE);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Called by the stand-in player once a clip is prepared. */
    public void showVideo(int width, int height) {
        placeholder.setText("video " + width + "x" + height);
        placeholder.setVisibility(VISIBLE);
    }

    /** Called by the stand-in player when it stops and clears its last frame. */
    public void clearVideo() {
        placeholder.setVisibility(GONE);
    }
}
