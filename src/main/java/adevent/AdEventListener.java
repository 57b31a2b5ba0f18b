package adevent;

/**
 * The base of the ad callbacks (advertise.AdCallback, advertise.AdListener2). It declares no event
 * of its own yet; without it, their import falls back on advertise.AdEventListener, which extends
 * them, and kotlinc fails on that cycle.
 */
public interface AdEventListener {
}
