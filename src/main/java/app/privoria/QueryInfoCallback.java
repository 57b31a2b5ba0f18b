/*
 * Receives the result of an ad query generation and counts it toward a shared completion counter.
 * On success the query string goes into a result map under queryKey; on failure the error message
 * is recorded instead. Either way the ActivityStack's pendingCount drops by one under its lock.
 * holder and queryKey must be set before a result arrives.
 */
package app.privoria;

import app.callback.DispatchHandler;
import app.dispatch.DispatchRunnable;
import app.view.cache.ActivityStack;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import java.util.HashMap;

public final class QueryInfoCallback extends QueryInfoGenerationCallback {
    public final int type;
    /**
     * owner is the ActivityStack counter; payload is a second DispatchHandler whose owner is the
     * result map and whose payload takes the error.
     */
    public DispatchHandler holder;
    /**
     * Key for this callback's query; a duplicate key makes a later success replace the earlier
     * query.
     */
    public String queryKey;

    public QueryInfoCallback(int i) {
        this.type = i;
    }

    private final void handleFailure(String errorMessage) {
        // Only the latest error is kept, since every failure overwrites the same payload field.
        DispatchHandler handler = this.holder;
        ((DispatchHandler) handler.payload).payload = errorMessage;
        ActivityStack activityStack = (ActivityStack) handler.owner;
        // Decrement and test happen together under the stack's lock, and onFinished runs while it
        // is held. With pendingCount 2, the first result leaves 1 and the second leaves 0 and runs
        // onFinished.
        synchronized (activityStack) {
            int remaining = activityStack.pendingCount - 1;
            activityStack.pendingCount = remaining;
            // Any result that leaves the count at zero or below runs onFinished; a null onFinished
            // is skipped.
            if (remaining <= 0) {
                DispatchRunnable dispatchRunnable = (DispatchRunnable) activityStack.onFinished;
                if (dispatchRunnable != null) {
                    dispatchRunnable.run();
                }
            }
        }
    }

    private final void handleSuccess(QueryInfo queryInfo) {
        String query = queryInfo.getQuery();
        DispatchHandler handler = this.holder;
        String key = this.queryKey;
        ((HashMap) ((DispatchHandler) handler.payload).owner).put(key, query);
        ActivityStack activityStack = (ActivityStack) handler.owner;
        synchronized (activityStack) {
            int remaining = activityStack.pendingCount - 1;
            activityStack.pendingCount = remaining;
            if (remaining <= 0) {
                DispatchRunnable dispatchRunnable = (DispatchRunnable) activityStack.onFinished;
                if (dispatchRunnable != null) {
                    dispatchRunnable.run();
                }
            }
        }
    }

    @Override // com.google.android.gms.ads.query.QueryInfoGenerationCallback
    public final void onFailure(String errorMessage) {
        // Both branches do the same work: type 0 delegates to handleFailure and other types inline
        // it.
        switch (type) {
            case 0:
                handleFailure(errorMessage);
                return;
            default:
                DispatchHandler handler = this.holder;
                ((DispatchHandler) handler.payload).payload = errorMessage;
                ActivityStack activityStack = (ActivityStack) handler.owner;
                synchronized (activityStack) {
                    int remaining = activityStack.pendingCount - 1;
                    activityStack.pendingCount = remaining;
                    if (remaining <= 0) {
                        DispatchRunnable dispatchRunnable = (DispatchRunnable) activityStack.onFinished;
                        if (dispatchRunnable != null) {
                            dispatchRunnable.run();
                        }
                    }
                }
        }
    }

    @Override // com.google.android.gms.ads.query.QueryInfoGenerationCallback
    public final void onSuccess(QueryInfo queryInfo) {
        // As with failures, type 0 delegates to handleSuccess and other types repeat the same
        // steps inline.
        switch (type) {
            case 0:
                handleSuccess(queryInfo);
                return;
            default:
                String query = queryInfo.getQuery();
                DispatchHandler handler = this.holder;
                String key = this.queryKey;
                ((HashMap) ((DispatchHandler) handler.payload).owner).put(key, query);
                ActivityStack activityStack = (ActivityStack) handler.owner;
                synchronized (activityStack) {
                    int remaining = activityStack.pendingCount - 1;
                    activityStack.pendingCount = remaining;
                    if (remaining <= 0) {
                        DispatchRunnable dispatchRunnable = (DispatchRunnable) activityStack.onFinished;
                        if (dispatchRunnable != null) {
                            dispatchRunnable.run();
                        }
                    }
                }
        }
    }
}
