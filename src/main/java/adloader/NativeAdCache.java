/*
 * The native ads that were loaded but not shown, newest first; a request whose entry's gdsId
 * matches a cached ad's adKey is served from here.
 */
package adloader;

import java.util.Iterator;
import java.util.LinkedList;

import advertise.AdRequest2;
import advertise.NativeAd;

public final class NativeAdCache {
    private final LinkedList<NativeAd> ads = new LinkedList<>();

    public synchronized void enqueue(NativeAd ad) {
        if (ad != null && !ads.contains(ad)) {
            ads.addFirst(ad);
        }
    }

    public synchronized NativeAd getCached(AdRequest2 request) {
        for (NativeAd ad : ads) {
            if (request != null && request.gdsId != null && request.gdsId.equals(ad.adKey)) {
                return ad;
            }
        }
        return null;
    }

    public synchronized boolean remove(NativeAd ad) {
        return ads.remove(ad);
    }
}
