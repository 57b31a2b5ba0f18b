/*
 * Ad-load callback whose kind decides both how liveness is judged and how load errors are
 * reported. For kinds 0 through 8 the owner is a WeakReference, and the loader counts as active
 * only while its referent is alive, with extra foreground or closing checks for kinds 7 and 8. For
 * any other kind the owner is a ForYouAdLoader that is queried directly. handleError ignores kinds
 * 0 to 6 and otherwise reports through Logger.reportAdError under a per-kind label.
 */
package app.callback;

import android.os.Bundle;

import advertise.AdError2;
import advertise.AdLoadCallback;
import advertise.AdRequest2;
import analytics.Logger;
import app.ads3.AdShareUtils;
import app.dispatch.DispatchRunnable;
import app.view.cache.EventBus;
import com.fenlevel.OpenScreenAdHelper;
import com.fenlevel.home.tab.foryou.ForYouAdLoader;
import com.fenlevel.splash.SplashActivity;

import java.lang.ref.WeakReference;

public final class WeakCallback implements AdLoadCallback {
    public final int kind;
    /**
     * Either a WeakReference or, for kinds outside 0 to 8, a ForYouAdLoader. Pairing a kind with
     * the other type fails with ClassCastException in isAvailable.
     */
    public final Object owner;

    public WeakCallback(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    private final void handleLoadCancel(AdError2 adError, AdRequest2 adRequest2) {
    }

    private final void handleLoadComplete(AdError2 adError, AdRequest2 adRequest2) {
    }

    private final void handleLoadFailure(AdError2 adError, AdRequest2 adRequest2) {
    }

    private final void handleLoadRetry(AdError2 adError, AdRequest2 adRequest2) {
    }

    private final void handleLoadStart(AdError2 adError, AdRequest2 adRequest2) {
    }

    private final void handleLoadSuccess(AdError2 adError, AdRequest2 adRequest2) {
    }

    private final void handleLoadTimeout(AdError2 adError, AdRequest2 adRequest2) {
    }

    @Override // advertise.AdLoadCallback
    public final boolean isAvailable() {
        boolean z;
        switch (this.kind) {
            // Kinds 0 to 6 share one rule: active exactly while the weakly held object has not
            // been cleared.
            case 0:
                if (((WeakReference) this.owner).get() != null) {
                    z = true;
                    return z;
                }
                z = false;
                return z;
            case 1:
                if (((WeakReference) this.owner).get() != null) {
                    z = true;
                    return z;
                }
                z = false;
                return z;
            case 2:
                if (((WeakReference) this.owner).get() != null) {
                    z = true;
                    return z;
                }
                z = false;
                return z;
            case 3:
                if (((WeakReference) this.owner).get() != null) {
                    z = true;
                    return z;
                }
                z = false;
                return z;
            case 4:
                if (((WeakReference) this.owner).get() != null) {
                    z = true;
                    return z;
                }
                z = false;
                return z;
            case 5:
                if (((WeakReference) this.owner).get() != null) {
                    z = true;
                    return z;
                }
                z = false;
                return z;
            case 6:
                if (((WeakReference) this.owner).get() != null) {
                    z = true;
                    return z;
                }
                z = false;
                return z;
            case 7:
                // Active only if the OpenScreenAdHelper is still reachable and its lifeObserver
                // reports the app out of background, so a backgrounded helper stops counting as active.
                OpenScreenAdHelper openScreenAdHelper = (OpenScreenAdHelper) ((WeakReference) this.owner).get();
                if (openScreenAdHelper != null && !openScreenAdHelper.lifeObserver.getInBackground()) {
                    z = true;
                    return z;
                }
                z = false;
                return z;
            case 8:
                // A collected SplashActivity and one marked closing both count as inactive.
                SplashActivity splashActivity = (SplashActivity) ((WeakReference) this.owner).get();
                z = false;
                if (splashActivity != null) {
                    return !splashActivity.closing;
                }
                return z;
            default:
                // Here the owner is held strongly, and the loader's own isActive decides.
                return ((ForYouAdLoader) this.owner).isActive();
        }
    }

    @Override // advertise.AdLoadCallback
    public final void handleError(AdError2 adError, AdRequest2 adRequest2) {
        switch (this.kind) {
            // Kinds 0 to 6 ignore load errors entirely.
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return;
            case 7:
                Logger.reportAdError(adError, "splashAdLoad", false);
                return;
            case 8:
                Bundle bundle = new Bundle();
                // AdShareUtils.putAdInfo is a static flag shared by all instances. The first error
                // that carries a request sets it and posts the DispatchRunnable with the request,
                // 3 and an empty Bundle. Later errors skip the post while the flag stays true. A
                // null request neither posts nor sets the flag.
                if (adRequest2 != null && !AdShareUtils.putAdInfo) {
                    AdShareUtils.putAdInfo = true;
                    EventBus.post(new DispatchRunnable(adRequest2, 3, bundle, false));
                }
                // The error is reported whether or not the event was posted.
                Logger.reportAdError(adError, "launchAdLoad", false);
                return;
            default:
                Logger.reportAdError(adError, "DEFAULT_NATIVE", false);
                return;
        }
    }
}
