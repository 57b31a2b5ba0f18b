/*
 * Span that keeps text at its normal size, since the scale is 1.0, and recolors it for both
 * drawing and measuring.
 */
package com.fenlevel.mainutil;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.RelativeSizeSpan;

class HighLightTextHelper$1 extends RelativeSizeSpan
{

    public final Context context;

    public HighLightTextHelper$1(Context context)
    {
        super(1.0F);
        this.context = context;
    }

    @Override
    public final void updateDrawState(TextPaint textpaint)
    {
        super.updateDrawState(textpaint);
        // The color is looked up on every call through the context given at construction, the same
        // resource TextHighlightUtils uses.
        textpaint.setColor(context.getResources().getColor(2131101250));
    }

    @Override
    public final void updateMeasureState(TextPaint textpaint)
    {
        super.updateMeasureState(textpaint);
        textpaint.setColor(context.getResources().getColor(2131101250));
    }
}
