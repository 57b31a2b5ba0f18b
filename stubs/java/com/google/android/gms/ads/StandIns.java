/*
 * Stand-in for Google Mobile Ads (play-services-ads): the SDK is not served here and no ad network
 * can be reached, so only what the app calls is held, acting as a filled ad with no network.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

/** Stand-in plumbing, no SDK class: every callback reaches the app on the main thread, in order. */
public final class StandIns {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Each impression pays a fixed small value: 0.001 USD, estimated (precision type 1). */
    public static final AdValue PAID = new AdValue(1, "USD", 1000L);

    /** What a rewarded format grants when its ad has been watched. */
    public static final RewardItem REWARD = new RewardItem() {
        @Override
        public int getAmount() {
            return 1;
        }

        @Override
        public String getType() {
            return "reward";
        }
    };

    private StandIns() {
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    /** A load fills at once: the callback hears of the new ad on the next turn of the main loop. */
    public static <AdT> void deliver(AdLoadCallback<AdT> callback, AdT ad) {
        if (callback != null) {
            post(() -> callback.onAdLoaded(ad));
        }
    }
}
