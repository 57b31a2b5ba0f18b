package adchain;

import advertise.AdError2;
import advertise.AdRequest2;
import advertise.AdUnit;

/**
 * Follows an ad chain that is loaded one entry after the other: told when an entry fails and the
 * next is tried, asked whether to go on, told the ad once an entry loaded, and told when the
 * whole chain failed.
 */
public interface AdChainCallback {
    boolean shouldTryNext();

    void onItemFailed(AdError2 error, AdRequest2 item);

    void onReady(AdUnit ad);

    void onFailed(AdError2 error);
}
