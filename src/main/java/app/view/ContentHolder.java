/*
 * A base holder built around a NotificationAdapter, with a settable Kwai interstitial adapter slot
 * that starts as null.
 */
package app.view;

import adapter.kwai.KwaiInterstitialAdapter;
import app.holder.BaseContentHolder;
import app.router.NotificationAdapter;

public final class ContentHolder extends BaseContentHolder {
    public KwaiInterstitialAdapter delegate;

    public ContentHolder(NotificationAdapter monitoredAdapter) {
        super(monitoredAdapter);
    }
}
