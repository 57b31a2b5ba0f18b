package com.fenlevel.advertise;

import com.fenlevel.zone.ndaction.AdStrategy;
import com.tormelin.extend.ResponseHandler;

import advertise.AdInfo;

/**
 * The ad-event report that BaseAdListener and ActivityAdListener make when an ad expires. The code
 * names no endpoint for it and nothing sets enabled, so both calls are no-ops here and the callback
 * is never called: this is the plainest body that the callers' names and types imply.
 */
public final class AdContainerState {
    /** Read by the callers before each report; nothing sets it. */
    public static boolean enabled;

    private AdContainerState() {
    }

    /** Reports the ad's event; a no-op (see the class comment). */
    public static void updateState(AdInfo adInfo, AdStrategy adStrategy, boolean first, boolean second, int flags) {
    }

    /** Reports the ad's event and hands the answer to callback; a no-op (see the class comment). */
    public static void updateStateWithCallback(AdInfo adInfo, AdStrategy adStrategy, boolean first, boolean second,
            ResponseHandler callback) {
    }
}
