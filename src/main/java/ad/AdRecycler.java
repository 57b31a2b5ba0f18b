package ad;

import ads.NativeAd2;

/** Disposes of loaded ads that are no longer kept. */
public final class AdRecycler {
    private AdRecycler() {
    }

    public static void destroy(NativeAd2 ad) {
        if (ad != null) {
            ad.release();
        }
    }
}
