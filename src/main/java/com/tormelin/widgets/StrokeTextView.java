/*
 * A text view that draws an outline of strokeWidth pixels in strokeColor around its text (the
 * player's subtitles, the welfare titles); a width of 0 draws none. Java, so that callers can set
 * the outline both by setStrokeColor/setStrokeWidth and as the properties strokeColor/strokeWidth.
 */
package com.tormelin.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class StrokeTextView extends AppCompatTextView {
    private int strokeColor = Color.BLACK;
    private float strokeWidth = 0f;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
        invalidate();
    }

    public void setStrokeWidth(int width) {
        setStrokeWidth((float) width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout textLayout = getLayout();
        if (strokeWidth > 0f && textLayout != null) {
            Paint p = getPaint();
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(strokeWidth);
            p.setStrokeJoin(Paint.Join.ROUND);
            p.setColor(strokeColor);
            canvas.save();
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            textLayout.draw(canvas);
            canvas.restore();
            p.setStyle(Paint.Style.FILL);
        }
        super.onDraw(canvas);
    }
}
