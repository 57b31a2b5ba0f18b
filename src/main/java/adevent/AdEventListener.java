package adevent;

import android.os.Bundle;

import app.message.EventListener2;

/**
 * The base of the ad callbacks (advertise.AdCallback, advertise.AdListener2): they may be told the
 * analytics events of their ad, such as admob_ad_close, with the event's parameters, as an
 * EventListener2 (DelegateAdListener holds its delegate as one). Without it, their import falls
 * back on advertise.AdEventListener, which extends them, and kotlinc fails on that cycle.
 */
public interface AdEventListener extends EventListener2 {
    @Override
    default void onEvent(String event, Bundle params) {
    }
}
