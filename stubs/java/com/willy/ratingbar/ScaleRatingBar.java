/*
 * Stand-in for SimpleRatingBar (com.github.ome450901:SimpleRatingBar, served only by JitPack, which
 * is not reachable here): a row of five stars showing a rating; while enabled, a tap on a star sets
 * the rating to that star's number.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class ScaleRatingBar extends LinearLayout {
    private static final int STARS = 5;
    private float rating;

    public ScaleRatingBar(Context context) {
        this(context, null);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = (int) (16 * context.getResources().getDisplayMetrics().density);
        for (int i = 1; i <= STARS; i++) {
            addView(new PartialView(context, i), new LayoutParams(size, size));
        }
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = Math.max(0f, Math.min(STARS, rating));
        for (int i = 0; i < getChildCount(); i++) {
            ((PartialView) getChildAt(i)).setFilled(this.rating - i);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < getChildCount(); i++) {
                PartialView star = (PartialView) getChildAt(i);
                if (event.getX() >= star.getLeft() && event.getX() < star.getRight()) {
                    setRating((Integer) star.getTag());
                    performClick();
                }
            }
        }
        return true;
    }
}
