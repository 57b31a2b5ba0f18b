/*
 * The ring around the player's earn floats: an orange arc of progress out of maxProgress over a
 * grey track; it is full once progress reaches maxProgress.
 */
package com.tormelin.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class EarnProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;
    private float maxProgress;

    public EarnProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // 4 dp in pixels; at density 2.0 the ring is 8 px wide.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke straddles the oval's path, so a half-width inset keeps the ring from being
        // clipped at the view's edges.
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // The track is drawn first, so the arc paints over it.
        paint.setColor(Color.parseColor("#66FFFFFF"));
        canvas.drawOval(bounds, paint);
        // maxProgress starts at 0; until it is set positive, only the track shows.
        if (maxProgress > 0) {
            paint.setColor(Color.parseColor("#FF8A00"));
            // Starts at the top (-90 degrees) and sweeps clockwise, with the ratio capped at 1: 30
            // of 60 sweeps 180 degrees, and 90 of 60 sweeps 360.
            canvas.drawArc(bounds, -90, 360 * Math.min(1f, progress / maxProgress), false, paint);
        }
    }
}
