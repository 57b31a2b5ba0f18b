/*
 * Stand-in for Google Mobile Ads (play-services-ads): the SDK is not served here and no ad network
 * can be reached, so only what the app calls is held, acting as a filled ad with no network.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A banner: a load fills it with a plain placeholder panel that says "Ad". */
public final class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private ResponseInfo responseInfo;

    public AdView(Context context) {
        super(context);
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    /** Null until a load has filled the banner. */
    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void loadAd(AdRequest request) {
        StandIns.post(() -> {
            removeAllViews();
            TextView panel = new TextView(getContext());
            panel.setText("Ad");
            panel.setGravity(Gravity.CENTER);
            panel.setTextColor(Color.BLACK);
            panel.setBackgroundColor(Color.rgb(0xE0, 0xE0, 0xE0));
            float density = getResources().getDisplayMetrics().density;
            AdSize size = adSize != null ? adSize : AdSize.BANNER;
            addView(panel, new LayoutParams((int) (size.getWidth() * density), (int) (size.getHeight() * density), Gravity.CENTER));
            responseInfo = new ResponseInfo();
            AdListener listener = adListener;
            if (listener != null) {
                listener.onAdLoaded();
                listener.onAdImpression();
            }
            OnPaidEventListener paid = onPaidEventListener;
            if (paid != null) {
                paid.onPaidEvent(StandIns.PAID);
            }
        });
    }
}
