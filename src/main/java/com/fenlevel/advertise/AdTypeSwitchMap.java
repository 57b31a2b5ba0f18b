/*
 * Maps AdType ordinals to small case numbers: rewarded video 1, interstitial 2, splash 3, and
 * every other type 0.
 */
package com.fenlevel.advertise;

import com.tormelin.advertise.AdType;

public abstract class AdTypeSwitchMap {
    public static final int[] $SwitchMap$com$changdu$advertise$AdType;

    static {
        int[] iArr = new int[AdType.values().length];
        // Each assignment is guarded separately, so if one constant is missing at runtime the
        // others are still filled in.
        try {
            iArr[AdType.REWARDED_VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[AdType.INTERSTITIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[AdType.SPLASH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$changdu$advertise$AdType = iArr;
    }
}
