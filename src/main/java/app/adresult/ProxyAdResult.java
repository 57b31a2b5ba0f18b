/*
 * Ad result that passes a NotificationAdapter to BaseAdResult; the constructor leaves adCallback
 * unset.
 */
package app.adresult;

import app.router.NotificationAdapter;
import rewarded.RewardedMediationLoader;
import results.BaseAdResult;

public final class ProxyAdResult extends BaseAdResult {
    public RewardedMediationLoader adCallback;
    public ProxyAdResult(NotificationAdapter adCallback) {
        super(adCallback);
    }
}
