/*
 * Callback for an ad request: ready unit, failure, or click.
 */
package advertise;

import adevent.AdEventListener;

public interface AdCallback extends AdEventListener {

    void onReady(AdUnit advertise);

    void onFailed(AdError2 error);

    void onClicked(AdInfo data);
}
