/*
 * Stand-in for Google Mobile Ads (play-services-ads), mediation adapter API: the SDK is not served
 * here and no ad network can be reached; no adapter is ever started by the stand-in.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

public class MediationInterstitialAdConfiguration extends MediationAdConfiguration {
    public MediationInterstitialAdConfiguration(Context context, Bundle serverParameters) {
        super(context, serverParameters);
    }
}
