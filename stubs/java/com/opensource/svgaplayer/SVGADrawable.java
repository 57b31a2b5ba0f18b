/*
 * Stand-in for SVGAPlayer (com.github.yyued:SVGAPlayer-Android, not served by any registry here;
 * its renamed classes keep the names the code calls): SVGA animations are not decoded or drawn,
 * this draws the placeholder that stands for an animation: a plain filled box, brighter while it
 * plays.
 */
package com.opensource.svgaplayer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class SVGADrawable extends Drawable {
    public final q_2 videoItem;
    public ImageView.ScaleType c = ImageView.ScaleType.MATRIX;
    boolean playing;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SVGADrawable(q_2 videoItem) {
        this.videoItem = videoItem;
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setAntiAlias(videoItem.a);
        paint.setColor(playing ? Color.rgb(255, 193, 7) : Color.rgb(158, 158, 158));
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
