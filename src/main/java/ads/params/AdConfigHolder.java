/*
 * Abstract base that keeps the NotificationAdapter passed at construction in a final field.
 */
package ads.params;

import app.router.NotificationAdapter;

public abstract class AdConfigHolder {
    public final NotificationAdapter config;

    public AdConfigHolder(NotificationAdapter notificationAdapterCopy) {
        this.config = notificationAdapterCopy;
    }
}
