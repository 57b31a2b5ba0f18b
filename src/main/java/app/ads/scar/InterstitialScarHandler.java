/*
 * Holds the listeners for one interstitial ad together with its Unity handler and
 * FullscreenScarAdapter. The load listener, of kind 1, is what FullscreenScarAdapter passes to
 * InterstitialAd.load. The show listener is built with kind 2.
 */
package app.ads.scar;

import app.ads2.FullScreenShowListener;
import app.ads2.InterstitialLoadListener;
import app.ads2.ScarHandler;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

public final class InterstitialScarHandler extends ScarHandler {
    public final InterstitialLoadListener loadListener;
    public final FullScreenShowListener showListener;

    public final ScarInterstitialAdHandler handler;
    public final FullscreenScarAdapter adapter;

    public InterstitialScarHandler(final ScarInterstitialAdHandler handler, final FullscreenScarAdapter adapter) {
        this.loadListener = new InterstitialLoadListener(this, 1);
        this.showListener = new FullScreenShowListener(this, 2);
        this.handler = handler;
        this.adapter = adapter;
    }
}
