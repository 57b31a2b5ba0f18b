/*
 * The table is built once in a static initializer and is indexed by AdType ordinal. It holds 1 to
 * 6 for BANNER through REWARD_INTERSTITIAL and 0 for any constant not listed, so switch case
 * numbers stay fixed whatever the enum order.
 */
package app.ads;

import com.tormelin.advertise.AdType;

// Ordinal lookup table for switch statements over AdType.
public abstract class AdTypeMapping {
    public static final int[] $SwitchMap$com$changdu$advertise$AdType;

    static {
        int[] ordinals = new int[AdType.values().length];
        // Each entry is guarded on its own, so if a constant is absent from the AdType present at
        // runtime, only its own slot stays 0.
        try {
            ordinals[AdType.BANNER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.NATIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.REWARDED_VIDEO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.SPLASH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.INTERSTITIAL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.REWARD_INTERSTITIAL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$changdu$advertise$AdType = ordinals;
    }
}
