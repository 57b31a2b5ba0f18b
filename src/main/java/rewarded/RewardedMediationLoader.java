/*
 * Bridges AdMob's rewarded mediation to a Kwai load: the constructor keeps AdMob's load callback,
 * wraps the configuration in MediationParams and keeps its context, and showAd later shows the
 * LoadedAd held in the inherited payload field, writing only a log line when it cannot.
 */
package rewarded;

import ads.LoadedAd;
import ads.kwai.MediationParams;
import app.router.NotificationAdapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

/**
 * The rewarded counterpart of KwaiInterstitialAdapter: holds AdMob's load callback for one Kwai
 * rewarded request and shows the ad that the Kwai loader delivered.
 */
public final class RewardedMediationLoader extends NotificationAdapter implements MediationRewardedAd {

    public final MediationAdLoadCallback loadCallback;

    public final Context context2;

    public final MediationParams kwaiAdHolder;

    public RewardedMediationLoader(MediationRewardedAdConfiguration config, MediationAdLoadCallback loadCallback) {
        super(1);
        this.loadCallback = loadCallback;
        this.kwaiAdHolder = new MediationParams(config);
        this.context2 = config.getContext();
    }

    @Override
    public final String getAdapterName() {
        return "KwaiRewardedAd";
    }

    @Override
    public final void showAd(Context context) {
        Log.i("KwaiAdmobAdapter", "showRewardedAd");
        // payload comes from NotificationAdapter; a null payload takes the not-ready branch below.
        LoadedAd loadedAd = (LoadedAd) this.payload;
        // The context passed in is not used: the ad is shown on the configuration's context, and
        // only when that is an Activity and the ad reports ready.
        if (this.context2 instanceof Activity && loadedAd != null && loadedAd.isReady()) {
            loadedAd.show((Activity) this.context2);
        } else {
            Log.i("KwaiAdmobAdapter", "adResult is not ready.can't show ad");
        }
    }
}
