package results;

import app.router.NotificationAdapter;

/**
 * The Kwai loader's config of one rewarded request: the adapter that hears the load result.
 */
public abstract class BaseAdResult {
    public final NotificationAdapter adapter;

    public BaseAdResult(NotificationAdapter adapter) {
        this.adapter = adapter;
    }
}
