/*
 * Ties one Legacy banner (LegacyBannerAd) to its Unity handler. Its ForwardingAdListener, of kind 0,
 * is attached to the AdView by LegacyBannerAd.loadAd.
 */
package app.ads2;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

public final class LegacyBannerHandler extends ScarHandler {
    public final ForwardingAdListener listener = new ForwardingAdListener(this, 0);
    public final ScarBannerAdHandler handler;
    public final LegacyBannerAd adapter;

    public LegacyBannerHandler(ScarBannerAdHandler handler, LegacyBannerAd adapter) {
        this.handler = handler;
        this.adapter = adapter;
    }
}
