/*
 * Stand-in for the AdMob native templates (com.google.android.ads.nativetemplates, a sample module that
 * is not published): it shows a native ad in a plain placeholder layout.
 */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/** Lays a native ad out as headline, media, body and a call-to-action button. */
public class TemplateView extends FrameLayout {
    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
        if (styles != null && styles.getMainBackgroundColor() != null) {
            setBackground(styles.getMainBackgroundColor());
        }
    }

    /**
     * Unlike the sample module's template, which binds the ad into views inflated from its layout
     * and also shows the icon and star rating, this builds new plain views on every call and binds
     * only headline, media, body and action.
     */
    public void setNativeAd(NativeAd ad) {
        Context context = getContext();
        NativeAdView adView = new NativeAdView(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(Color.WHITE);
        TextView headline = new TextView(context);
        headline.setText(ad.getHeadline());
        headline.setTextColor(Color.BLACK);
        MediaView media = new MediaView(context);
        TextView body = new TextView(context);
        body.setText(ad.getBody());
        body.setTextColor(Color.DKGRAY);
        Button action = new Button(context);
        action.setText(ad.getCallToAction());
        column.addView(headline);
        column.addView(media, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        column.addView(body);
        column.addView(action);
        adView.addView(column);
        adView.setHeadlineView(headline);
        adView.setMediaView(media);
        adView.setBodyView(body);
        adView.setCallToActionView(action);
        adView.setNativeAd(ad);
        removeAllViews();
        addView(adView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
