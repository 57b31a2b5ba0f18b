/*
 * Image span that centers its drawable vertically within the line. getSize sizes the drawable if
 * it has no bounds and computes a small offset from the font metrics. draw then uses the line
 * extent and that offset to place the image.
 */
package text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class VerticallyCenteredImageSpan extends ImageSpan {
    /**
     * Offset in pixels set by getSize and read by draw, so draw uses whatever the latest getSize
     * call left.
     */
    public float _span_extra;

    public VerticallyCenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override // android.text.style.ReplacementSpan
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable imageDrawable = getDrawable();
        if (imageDrawable == null) {
            return;
        }
        canvas.save();
        // Example: top 0, bottom 30, image height 20 and offset 1 give y = (30-0-20)/2 + 0 + 1 =
        // 6.
        canvas.translate(x, (bottom - top - imageDrawable.getBounds().height()) / 2 + top + (int) this._span_extra);
        imageDrawable.draw(canvas);
        canvas.restore();
    }

    @Override // android.text.style.DynamicDrawableSpan, android.text.style.ReplacementSpan
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable imageDrawable = getDrawable();
        // The drawable's own bounds are changed below, so the size chosen here is kept for later
        // layouts and draws.
        Rect imageBounds = imageDrawable.getBounds();
        if (fm == null) {
            fm = paint.getFontMetricsInt();
        }
        int fontHeight = fm.bottom - fm.top;
        // Bounds are set only while empty, so bounds set beforehand are never rescaled.
        if (imageBounds.isEmpty()) {
            int imageWidth = imageDrawable.getIntrinsicWidth();
            int imageHeight = imageDrawable.getIntrinsicHeight();
            if (imageWidth <= 0) {
                imageWidth = (int) paint.measureText(text, start, end);
            }
            if (imageHeight <= 0) {
                imageHeight = fontHeight;
            } else {
                // Caps the height at the font height, so a tall image such as 40 against a 24 font
                // becomes 24.
                imageHeight = Math.min(imageHeight, fontHeight);
            }
            imageBounds.set(0, 0, imageWidth, imageHeight);
        }
        // Example: top -20, ascent -16, descent 4, bottom 6 give ((4) - (2)) / 2 = 1.0. It is read
        // before super.getSize, which may change the metrics it is given.
        this._span_extra = ((fm.ascent - fm.top) - (fm.bottom - fm.descent)) / 2.0f;
        return super.getSize(paint, text, start, end, fm);
    }
}
