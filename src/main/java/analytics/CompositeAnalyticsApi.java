/*
 * Sends each AnalyticsApi call to every entry of the apis list in list order, skipping null
 * entries, so one object stands in for several back ends that all receive the same event. Two
 * delivery styles sit side by side. The remote-config, install-referrer, app-link, pause, resume,
 * preInit and onEvent calls catch and print any Throwable for each entry so the rest still run.
 * init, onReceive, onDestroy and the logEvent overloads let an exception end the loop and reach
 * the caller, so later entries are not called.
 */
package analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tormelin.analytics.AnalyticsApi;
import com.tormelin.analytics.AnalyticsApiAdapter;

import java.util.ArrayList;
import java.util.Map;

public final class CompositeAnalyticsApi extends AnalyticsApiAdapter {
    /**
     * Must be assigned before any method runs; every method iterates it directly, so a null list
     * throws NullPointerException. An api listed twice is called twice.
     */
    public ArrayList<AnalyticsApi> apis;

    @Override
    public final void init(Context context) {
        // There is no catch here, so if one api's init throws, the apis after it in the list are
        // not initialised.
        for (AnalyticsApi api : this.apis) {
            if (api == null) continue;
            api.init(context);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        for (AnalyticsApi api : this.apis) {
            if (api == null) continue;
            api.onReceive(context, intent);
        }
    }

    @Override
    public final void requestRemoteConfig(RemoteConfigData remoteConfigData) {
        for (AnalyticsApi api : this.apis) {
            if (api == null) continue;
            // The catch is per entry, so a failing back end only prints its stack trace and the
            // loop goes on to the next api.
            try {
                api.requestRemoteConfig(remoteConfigData);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    @Override
    public final void requestInstallRefer(AppLinkCallback callback) {
        for (AnalyticsApi api : this.apis) {
            if (api == null) continue;
            try {
                api.requestInstallRefer(callback);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    @Override
    public final void handleAppLink(Context context, AppLinkCallback callback) {
        for (AnalyticsApi api : this.apis) {
            if (api == null) continue;
            try {
                api.handleAppLink(context, callback);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    @Override
    public final void onDestroy(Activity activity) {
        for (AnalyticsApi api : this.apis) {
            if (api == null) continue;
            api.onDestroy(activity);
        }
    }

    @Override
    public final void onPause(Activity activity) {
        for (AnalyticsApi api : this.apis) {
            if (api == null) continue;
            try {
                api.onPause(activity);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    @Override
    public final void onResume(Activity activity) {
        for (AnalyticsApi api : this.apis) {
            if (api == null) continue;
            try {
                api.onResume(activity);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    @Override
    public final void preInit(Context context) {
        // Unlike init, preInit is guarded per entry, so a failure in one api's preInit does not
        // block the others.
        for (AnalyticsApi api : this.apis) {
            if (api == null) continue;
            try {
                api.preInit(context);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    @Override
    public final void logEvent(String eventName) {
        // Each logEvent overload forwards its arguments unchanged; a throw from one api stops
        // delivery to the apis after it.
        for (AnalyticsApi api : this.apis) {
            if (api == null) continue;
            api.logEvent(eventName);
        }
    }

    @Override
    public final void logEvent(String eventName, String key) {
        for (AnalyticsApi api : this.apis) {
            if (api == null) continue;
            api.logEvent(eventName, key);
        }
    }

    @Override
    public final void logEvent(String eventName, Map params) {
        for (AnalyticsApi api : this.apis) {
            if (api == null) continue;
            api.logEvent(eventName, params);
        }
    }

    @Override
    public final void logEvent(Context context, String eventName, Map params) {
        for (AnalyticsApi api : this.apis) {
            if (api == null) continue;
            api.logEvent(context, eventName, params);
        }
    }

    @Override
    public final void onEvent(Context context, String action, Bundle params) {
        for (AnalyticsApi api : this.apis) {
            if (api == null) continue;
            try {
                api.onEvent(context, action, params);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
