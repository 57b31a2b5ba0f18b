/*
 * Failure callback for a waterfall step requested directly through AdManager. It keeps the step's
 * position, request list, extras and callbacks. On failure it hands them back to
 * AdvertiseManager.loadNext, which decides whether to try the next request.
 */
package advertise;

import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.List;

public final class AdLoadCallbackWrapper extends DelegateAdListener {  //advert loading callback encapsulation

    /**
     * Weak, so a pending request does not keep the manager alive; if the manager has been
     * collected, the failure is dropped.
     */
    public final WeakReference adRef;
    public final List adList;
    public final AdLoadCallback callbackOwner;
    public final WeakReference contextRef;
    public final Bundle extras;
    public final AdEventListener nextAdLoader;
    public final int size;
    public final int index;

    public AdLoadCallbackWrapper(AdEventListener adEventListener, WeakReference ref,
                          int index, int size, AdEventListener adEventListener2,
                          WeakReference ref2, List ads, Bundle bundle, AdLoadCallback callback) {
        super(adEventListener);
        adRef = ref;
        this.index = index;
        this.size = size;
        this.nextAdLoader = adEventListener2;
        contextRef = ref2;
        adList = ads;
        extras = bundle;
        callbackOwner = callback;

    }

    @Override
    public final void onFailed(final AdError2 error) {
        final AdvertiseManager ad = (AdvertiseManager) adRef.get();
        if (ad == null) {
            return;
        }

        final Context context = (Context) contextRef.get();
        // The context may already be collected and is then passed as null, which makes loadNext
        // skip its Activity check.
        ad.loadNext(error, index, size, nextAdLoader, context, adList, extras, callbackOwner);
    }
}
