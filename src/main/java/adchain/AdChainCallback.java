package adchain;

import advertise.AdInfo;
import advertise.AdItem;

/**
 * Follows an ad chain that is loaded one entry after the other: told when an entry fails and the
 * next is tried, asked whether to go on, and told when the whole chain failed.
 */
public interface AdChainCallback {
    boolean shouldTryNext();

    void onItemFailed(AdInfo error, AdItem item);

    void onFailed(AdInfo error);
}
