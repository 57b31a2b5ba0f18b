/*
 * Ties one Legacy interstitial (LegacyAdLoader) to its Unity handler, with the Google listeners that
 * pass its load and show events on.
 */
package app.ads2;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

public final class LegacyInterstitialHandler extends ScarHandler {
    public final InterstitialLoadListener loadListener = new InterstitialLoadListener(this, 0);
    public final FullScreenShowListener showListener = new FullScreenShowListener(this, 0);
    public final ScarInterstitialAdHandler handler;
    public final LegacyAdLoader adapter;

    public LegacyInterstitialHandler(ScarInterstitialAdHandler handler, LegacyAdLoader adapter) {
        this.handler = handler;
        this.adapter = adapter;
    }
}
