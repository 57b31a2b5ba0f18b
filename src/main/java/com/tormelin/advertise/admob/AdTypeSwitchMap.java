/*
 * Maps each AdType ordinal to a fixed case number, NATIVE 1 through SPLASH 7, so a switch on
 * AdType does not depend on declaration order.
 */
package com.tormelin.advertise.admob;

import com.tormelin.advertise.AdType;

public abstract class AdTypeSwitchMap {
    public static final int[] $SwitchMap$com$changdu$advertise$AdType;

    static {
        // Sized from values() so every ordinal has a slot; slots never assigned stay 0.
        int[] switchMap = new int[AdType.values().length];
        // Separate try blocks mean a constant missing at run time leaves only its own slot at 0.
        try {
            switchMap[AdType.NATIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[AdType.NATIVE_VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[AdType.BANNER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[AdType.INTERSTITIAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[AdType.REWARDED_VIDEO.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[AdType.REWARD_INTERSTITIAL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[AdType.SPLASH.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$changdu$advertise$AdType = switchMap;
    }
}
