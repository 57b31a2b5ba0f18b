/*
 * Stand-in for Google Mobile Ads (play-services-ads), mediation adapter API: the SDK is not served
 * here and no ad network can be reached; no adapter is ever started by the stand-in.
 */
package com.google.android.gms.ads.mediation;

/** The app names this type only, as the callback type of a rewarded load. */
public interface MediationRewardedAdCallback {
}
