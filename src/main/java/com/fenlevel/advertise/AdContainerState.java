package com.fenlevel.advertise;

import com.fenlevel.zone.ndaction.AdStrategy;
import com.tormelin.extend.ResponseHandler;

import advertise.AdInfo;

/**
 * The ad-event report that BaseAdListener and ActivityAdListener make when an ad's paid event comes
 * (their onExpired). No request goes out: both calls do nothing and the callback is not called.
 */
public final class AdContainerState {
    /** Read by the callers before each report; false. */
    public static boolean enabled;

    private AdContainerState() {
    }

    /** Does nothing (see the class comment). */
    public static void updateState(AdInfo adInfo, AdStrategy adStrategy, boolean first, boolean second, int flags) {
    }

    /** Does nothing and calls no callback (see the class comment). */
    public static void updateStateWithCallback(AdInfo adInfo, AdStrategy adStrategy, boolean first, boolean second,
            ResponseHandler callback) {
    }
}
