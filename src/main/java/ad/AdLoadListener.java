package ad;

import advertise.AdError2;

/** Told the outcome of an ad load: the loaded result or the error, and clicks on the ad. */
public interface AdLoadListener {
    void onReady(AdResult result);

    void onFailed(AdError2 error);

    default void onClicked(AdClickEvent event) {
    }
}
