/*
 * Stand-in for Google Mobile Ads (play-services-ads): the SDK is not served here and no ad network
 * can be reached, so only what the app calls is held, acting as a filled ad with no network.
 */
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedInterstitialAdLoadCallback extends AdLoadCallback<RewardedInterstitialAd> {
}
