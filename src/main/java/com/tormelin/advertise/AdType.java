/*
 * The ad formats; callers compare constants, switch on them and list them in the debug spinner.
 */
package com.tormelin.advertise;

public enum AdType {
    NONE,
    BANNER,
    NATIVE,
    NATIVE_VIDEO,
    REWARDED_VIDEO,
    SPLASH,
    INTERSTITIAL,
    REWARD_INTERSTITIAL
}
