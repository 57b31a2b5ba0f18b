/*
 * Pairs a ScarBannerAdHandler with its BannerAdState. The ForwardingAdListener, built with kind 1,
 * is attached to the AdView by BannerAdState.loadAd.
 */
package app.ads.scar;

import app.ads2.ForwardingAdListener;
import app.ads2.ScarHandler;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

public final class BannerAdHolder extends ScarHandler {
    public final ForwardingAdListener listener;

    public final ScarBannerAdHandler handler;
    public final BannerAdState adapter;

    public BannerAdHolder(final ScarBannerAdHandler handler, final BannerAdState adapter) {
        this.listener = new ForwardingAdListener(this, 1);
        this.handler = handler;
        this.adapter = adapter;
    }
}
