/*
 * Stand-in for the AdMob native templates (com.google.android.ads.nativetemplates, a sample module that
 * is not published): it shows a native ad in a plain placeholder layout.
 */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;

/** The portrait template: the same placeholder layout. */
public class TemplatePortraitView extends TemplateView {
    public TemplatePortraitView(Context context) {
        super(context);
    }

    public TemplatePortraitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
