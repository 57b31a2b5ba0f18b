/*
 * Stand-in for SimpleRatingBar (com.github.ome450901:SimpleRatingBar, served only by JitPack, which
 * is not reachable here): one star of a rating bar, drawn filled to a fraction; its tag is its
 * number in the bar, from 1.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public class PartialView extends View {
    private final Paint empty = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint filled = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float fraction;

    public PartialView(Context context, int number) {
        super(context);
        setTag(number);
        empty.setColor(Color.rgb(189, 189, 189));
        filled.setColor(Color.rgb(255, 179, 0));
    }

    /** Fills the star to a fraction from 0 to 1. */
    public void setFilled(float fraction) {
        this.fraction = Math.max(0f, Math.min(1f, fraction));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        star.reset();
        float cx = w / 2f, cy = h / 2f, outer = Math.min(w, h) / 2f, inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle)), y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(star, empty);
        if (fraction > 0) {
            canvas.save();
            canvas.clipRect(0, 0, getWidth() * fraction, getHeight());
            canvas.drawPath(star, filled);
            canvas.restore();
        }
    }
}
