/*
 * One Google ad that Unity's Google-ads bridge (SCAR) loads for a Unity ad unit (app.scar.ScarAdFactory).
 * It keeps the context, the unit's AdUnitInfo, the object that supplies requests (an AdHolder, or an
 * AdRequestFactory for the Legacy family), the bridge's error listener, the loaded Google ad and the
 * ScarHandler whose listeners hear the ad's events. Subclasses load the ad in loadAd.
 */
package app.ads2;

import android.content.Context;

import ads.callback.AdUnitInfo;

import com.google.android.gms.ads.AdRequest;
import com.unity3d.scar.adapter.common.b;

public abstract class ScarAdapter {
    public final Context context;
    public final AdUnitInfo adInfo;
    public final Object adHolder;
    public final b adListener;
    public final int adType;

    /** The loaded Google ad, set by the load listener; null until then. */
    public Object ad;

    /** Set by ScarAdFactory right after construction, before the load is posted. */
    public ScarHandler listener;

    public ScarAdapter(Context context, AdUnitInfo adInfo, Object adHolder, b adListener, int adType) {
        this.context = context;
        this.adInfo = adInfo;
        this.adHolder = adHolder;
        this.adListener = adListener;
        this.adType = adType;
    }

    public abstract void loadAd(AdRequest adRequest);
}
