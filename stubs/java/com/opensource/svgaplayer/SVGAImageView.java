/*
 * Stand-in for SVGAPlayer (com.github.yyued:SVGAPlayer-Android, not served by any registry here;
 * its renamed classes keep the names the code calls): SVGA animations are not decoded or drawn,
 * this is the view that plays one: it shows a placeholder for the animation it is given.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    /** Draw with anti-aliasing. */
    public boolean g = true;
    /** Start as soon as an animation is set. */
    public boolean h = true;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoItem(q_2 videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    /** The placeholder drawable of a view, if it has an animation. */
    public static SVGADrawable a(SVGAImageView view) {
        return view.getDrawable() instanceof SVGADrawable ? (SVGADrawable) view.getDrawable() : null;
    }

    /** Starts the animation. */
    public void d() {
        SVGADrawable drawable = a(this);
        if (drawable != null) {
            drawable.playing = true;
            invalidate();
        }
    }
}
