package ads;

import ad.AdEvent;
import advertise.AdError2;
import advertise.AdUnit;

/** Told the outcome of a full-screen ad load and the events of the ad once shown. */
public interface AdLoadListener {
    void onLoadSuccess(AdUnit ad);

    void onLoadError(AdError2 error);

    void onAdEvent(AdEvent event);
}
