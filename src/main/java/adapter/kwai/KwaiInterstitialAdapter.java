/*
 * Bridges a Kwai interstitial ad into the Google Mobile Ads mediation API. Kwai load and display
 * events arrive through the InterstitialListener methods and are forwarded to Google's load
 * callback, and after a successful load to the MediationInterstitialAdCallback that the load
 * returned. The constructor captures the configuration's Context and builds MediationParams, whose
 * domain becomes the domain of every AdError created here. showAd shows the ad held in the
 * inherited payload on the captured Activity. If it can't, it reports why: the context is not an
 * Activity, the ad is not ready, the inherited context holds a KwaiError, or neither an ad nor an
 * error is present.
 */
package adapter.kwai;

import ads.LoadedAd;
import app.router.NotificationAdapter;
import app.view.Renderable;
import listener.InterstitialListener;
import ads.kwai.MediationParams;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.kwai.network.sdk.constant.KwaiError;

public final class KwaiInterstitialAdapter extends NotificationAdapter implements MediationInterstitialAd, InterstitialListener {

    /**
     * Google's load callback; onAdLoadSuccess or onAdLoadFailed reports the load outcome to it.
     */
    public final MediationAdLoadCallback loadCallback;

    /**
     * Context taken from the ad configuration, which showAd uses instead of its own argument; the
     * ad is shown only when this is an Activity.
     */
    public final Context context2;

    /**
     * Null until onAdLoadSuccess stores the callback returned by loadCallback.onSuccess; the
     * click, show and close handlers report nothing while it is null.
     */
    public MediationInterstitialAdCallback  callback;

    /**
     * Parameters parsed from the configuration; its domain is cast to String and used as the
     * AdError domain.
     */
    public final MediationParams kwaiAdHolder;
    @Override
    public final void onAdClick() {
        Log.i("KwaiAdmobAdapter", "onAdClick");
        MediationInterstitialAdCallback mediationInterstitialAdCallback = this.callback;
        if (mediationInterstitialAdCallback != null) {
            mediationInterstitialAdCallback.reportAdClicked();
        }
    }

    @Override
    public final void onAdShowFailed(KwaiError kwaiError) {
        Log.i("KwaiAdmobAdapter", "onAdShowFailed");
        if (this.callback != null) {
            // Kwai's code and message are copied unchanged into the AdError passed to Google.
            AdError adError = new AdError(kwaiError.getCode(), kwaiError.getMsg(), (String)this.kwaiAdHolder.domain);
            this.callback.onAdFailedToShow(adError);
        }
    }

    @Override
    public final void onAdPlayComplete() {
        Log.i("KwaiAdmobAdapter",
                "onAdPlayComplete");
    }

    @Override
    public final String getAdapterName() {
        return "KwaiInterstitialAd";
    }

    @Override
    public final void onAdLoadFailed(String adId, KwaiError kwaiError) {
        // The superclass handler runs before Google's failure callback is called.
        super.onAdLoadFailed(adId, kwaiError);
        Log.i("KwaiAdmobAdapter", "onAdLoadFailed");
        AdError adError = new AdError(kwaiError.getCode(), kwaiError.getMsg(), (String)this.kwaiAdHolder.domain);
        this.loadCallback.onFailure(adError);
    }

    @Override
    public final void onAdLoadSuccess(String adId, LoadedAd ad) {
        super.onAdLoadSuccess(adId, (Renderable) ad);
        Log.i("KwaiAdmobAdapter", "onAdLoadSuccess");
        // onSuccess hands this adapter to Google as the MediationInterstitialAd and returns the
        // callback that later click, show, close and show-failure events go to.
        this.callback = (MediationInterstitialAdCallback)this.loadCallback.onSuccess(this);
    }

    @Override
    public final void onAdClose() {
        Log.i("KwaiAdmobAdapter", "onAdClose");
        MediationInterstitialAdCallback mediationInterstitialAdCallback = this.callback;
        if (mediationInterstitialAdCallback != null) {
            mediationInterstitialAdCallback.onAdClosed();
        }
    }

    @Override
    public final void onAdShow() {
        Log.i("KwaiAdmobAdapter", "onAdShow");
        MediationInterstitialAdCallback mediationInterstitialAdCallback = this.callback;
        if (mediationInterstitialAdCallback != null) {
            // The impression is reported before onAdOpened.
            mediationInterstitialAdCallback.reportAdImpression();
            mediationInterstitialAdCallback.onAdOpened();
        }
    }

    @Override
    public final void showAd(Context context) {
        Log.i("KwaiAdmobAdapter", "showInterstitialAd");
        // The context argument is not used; the Activity check applies to the context captured
        // from the configuration.
        Context context2 = this.context2;
        if (!(context2 instanceof Activity)) {
            Log.i("KwaiAdmobAdapter", "context type invalid");
            AdError adError = new AdError(10000, "context type invalid", (String)this.kwaiAdHolder.domain);
            this.callback.onAdFailedToShow(adError);
        } else {
            // The inherited payload holds the loaded ad when there is one; readiness is checked
            // first, so an unready ad becomes a show failure instead of a show call.
            LoadedAd loadedAd = (LoadedAd) this.payload;
            AdError adError;
            MediationInterstitialAdCallback mediationInterstitialAdCallback;
            if (loadedAd != null) {
                LoadedAd adResult = (Renderable) loadedAd;
                if (adResult.isReady()) {
                    Log.i("KwaiAdmobAdapter", "adResult is ready.begin to show ad");
                    adResult.show((Activity)context2);
                } else {
                    Log.i("KwaiAdmobAdapter", "adResult is not ready.can't show ad");
                    // Failures detected by this adapter all use code 10000, with the same message
                    // that is written to the log.
                    adError = new AdError(10000, "adResult is not ready.can't show ad", (String)this.kwaiAdHolder.domain);
                    mediationInterstitialAdCallback = this.callback;
                    if(mediationInterstitialAdCallback != null) {
                        mediationInterstitialAdCallback.onAdFailedToShow(adError);
                    }
                }
            } else if ((KwaiError) this.context != null) {
                Log.i("KwaiAdmobAdapter", "showInterstitialAd code = " + ((KwaiError)this.context).getCode() + " msg = " + ((KwaiError)this.context).getMsg());
                adError = new AdError(((KwaiError)this.context).getCode(), ((KwaiError)this.context).getMsg(), (String)this.kwaiAdHolder.domain);
                mediationInterstitialAdCallback = this.callback;
                if(mediationInterstitialAdCallback != null) {
                    mediationInterstitialAdCallback.onAdFailedToShow(adError);
                }
            } else {
                // Neither an ad nor an error is present, so the show is reported as a timeout.
                Log.i("KwaiAdmobAdapter", "showInterstitialAd timeout");
                adError = new AdError(10000, "showInterstitialAd timeout", (String)this.kwaiAdHolder.domain);
                mediationInterstitialAdCallback = this.callback;
                if(mediationInterstitialAdCallback  != null) {
                    mediationInterstitialAdCallback.onAdFailedToShow(adError);
                }
            }
        }
    }



    public KwaiInterstitialAdapter(MediationInterstitialAdConfiguration config, MediationAdLoadCallback loadCallback) {
        super(1);
        this.loadCallback = loadCallback;
        MediationParams paramsTmp = new MediationParams(config);
        this.kwaiAdHolder = paramsTmp;
        Context contextTmp = config.getContext();
        this.context2 = contextTmp;
    }
}
