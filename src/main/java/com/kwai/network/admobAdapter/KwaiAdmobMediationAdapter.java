/*
 * Bridges the AdMob mediation Adapter API to the Kwai ad SDK. initialize starts the SDK once per
 * process, guarded by the static sInitialized flag, using the server parameters of the first
 * mediation configuration. Each load method fetches the SDK's loader manager and wraps AdMob's
 * callback in a Kwai-side loader object kept in an instance field. It then sends a request
 * carrying the tag id and bid floor. Loads fail at once through AdMob's callback when the SDK
 * returns no loader manager, and both version queries report the same value parsed from the SDK's
 * version string.
 */
package com.kwai.network.admobAdapter;

import app.view.TextHolder;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.VersionInfo;
import com.kwai.network.sdk.KwaiAdSDK;
import com.kwai.network.sdk.api.KwaiAdLoaderManager;
import com.kwai.network.sdk.api.SdkConfig;

import adapter.kwai.KwaiInterstitialAdapter;

import app.adresult.AdErrorResult;
import app.adresult.ProxyAdResult;

import app.dispatch4.TaggedHandler;

import rewarded.RewardedMediationLoader;

import ads.params.AdRequestParams;

import ads.kwai.MediationParams;

import ad.loader.AdLoader;

import app.view.ContentHolder;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each instance holds only the loader from its latest load of each kind, while the init flag is
 * static and so shared by every instance in the process.
 */
@Keep
public class KwaiAdmobMediationAdapter extends Adapter {

    /**
     * mKwaiRewardAdLoader
     */
    @Nullable
    public RewardedMediationLoader mKwaiRewardAdLoader = null;

    /**
     * mKwaiInterstitialAdLoader
     */
    @Nullable
    public KwaiInterstitialAdapter mKwaiInterstitialAdLoader = null;

    /**
     * init flag
     */
    public static final AtomicBoolean sInitialized = new AtomicBoolean(false);

    /**
     * TAG
     */
    private static final String TAG = "KwaiAdmobAdapter";

    @NonNull
    public VersionInfo getVersionInfo() {
        // The adapter reports the Kwai SDK's version as its own, the same value getSDKVersionInfo
        // returns.
        return getKwaiVersion();
    }

    /**
     * get kwaiadsdk version
     *
     * @return version
     */
    @NonNull
    public static VersionInfo getKwaiVersion() {
        VersionInfo result;
        String kwaiVersionString = KwaiAdSDK.getSDKVersion();
        // We only care about the first three parts of the version
        String[] parts = kwaiVersionString.split("\\.");
        if (parts.length >= 3) {
            int major = Integer.parseInt(parts[0]);
            int minor = Integer.parseInt(parts[1]);
            int micro = Integer.parseInt(parts[2]);

            result = new VersionInfo(major, minor, micro);
        } else {
            Log.w(TAG, "Unexpected SDK version format: " + kwaiVersionString + ". " +
                    "Returning 0.0.0 for SDK version.");
            result = new VersionInfo(0, 0, 0);
        }
        return result;
    }

    /**
     * initialize
     */
    @Override
    public void initialize(@NonNull Context context,
                           @NonNull InitializationCompleteCallback callback,
                           @NonNull List<MediationConfiguration> list) {

        Log.i(TAG, "initialize");
        // Only the first caller that flips the flag runs initialization. Later calls log and
        // report success to their callback.
        if (sInitialized.compareAndSet(false, true)) {
            // A null or empty list clears the flag again so a later call can retry, and reports
            // failure to this caller only.
            if (list == null || list.size() == 0) {
                sInitialized.set(false);
                final String msg = "initialize parameters is null! initialize failed";
                Log.i(TAG, msg);
                callback.onInitializationFailed(msg);
                return;
            }

            // Only the first configuration is read, and any others in the list are ignored.
            final MediationConfiguration mediationConfiguration = (MediationConfiguration) list
                    .iterator()
                    .next();

            // Every field is seeded with an empty string, and the floor with "0.0", before the
            // server parameters are parsed into the object.
            final MediationParams kwaiInitialize = new MediationParams(0);
            kwaiInitialize.appId = "";
            kwaiInitialize.token = "";
            kwaiInitialize.appName = "";
            kwaiInitialize.domain = "";
            kwaiInitialize.storeUrl = "";
            kwaiInitialize.tagId = "";
            kwaiInitialize.floorPrice = "0.0";

            // Parsing is skipped when getServerParameters returns null, leaving the seeded values
            // in place.
            if (mediationConfiguration.getServerParameters() != null) {
                kwaiInitialize.parseServerParameters(mediationConfiguration.getServerParameters());
            }
            Log.i(TAG, "KwaiInitialize:" + kwaiInitialize);
            // Debug mode is always on. AdMob's callback is wrapped in a TaggedHandler set as the
            // SDK's init callback, and this branch never calls the callback itself, so reporting
            // the outcome is left to that handler.
            SdkConfig config = new SdkConfig.Builder()
                    .appId((String) kwaiInitialize.appId)
                    .token((String) kwaiInitialize.token)
                    .appName((String) kwaiInitialize.appName)
                    .appDomain((String) kwaiInitialize.domain)
                    .appStoreUrl((String) kwaiInitialize.storeUrl)
                    .debug(true)
                    .setInitCallback(new TaggedHandler(callback, 9))
                    .build();
            KwaiAdSDK.init(context, config);
        } else {
            // Later calls report success without checking how the first call's SDK init turned
            // out.
            Log.i(TAG, "initialize has done");
            callback.onInitializationSucceeded();
        }
    }

    /**
     * Interstitial ad load interface
     *
     * @param mediationInterstitialAdConfiguration previously configured ad parameters
     * @param callback notify the adapter of the result of its ad load request through
     * this class
     */
    @Override
    public void loadInterstitialAd(
            @NonNull MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration,
            @NonNull MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback) {
        final MediationParams params = new MediationParams(mediationInterstitialAdConfiguration);
        Log.i(TAG, "loadInterstitialAd kwaiInitialize:" + params);

        final KwaiAdLoaderManager kwaiLoadManager = KwaiAdSDK.getKwaiAdLoaderManager();
        // A null loader manager fails the load at once with error code 0, using the parsed domain
        // as the error domain.
        if (kwaiLoadManager != null) {
            // init KwaiInterstitialAdapter
            final KwaiInterstitialAdapter kwaiInterstitialAdapter = new KwaiInterstitialAdapter(
                    mediationInterstitialAdConfiguration, callback);
            // Each load replaces the previously stored adapter, so the field only references the
            // latest interstitial load.
            mKwaiInterstitialAdLoader = kwaiInterstitialAdapter;
            // The same adapter is passed to the holder's constructor and also set as its delegate
            // before the holder goes to the SDK.
            final ContentHolder videoHolder = new ContentHolder(kwaiInterstitialAdapter);
            videoHolder.delegate = kwaiInterstitialAdapter;
            final AdLoader adLoader = kwaiLoadManager.buildInterstitialAdLoader(videoHolder);

            String tagId = (String) params.tagId;
            String bidfloor = (String) params.floorPrice;
            Log.i(TAG, "loadInterstitial tagId = " + tagId + ", floorPrice = " + bidfloor);
            final TextHolder requestData = new TextHolder(tagId);
            // The mediation type and floor must be added before loadAd, since that call sends the
            // request.
            appendExtInfo(requestData, bidfloor);
            adLoader.loadAd(requestData);
        } else {
            Log.i(TAG, "loadInterstitialAd kwaiAdLoaderManager is null");
            callback.onFailure(new AdError(0, "loadManager is null", (String) params.domain));
        }
    }

    /**
     * Reward video ad load interface
     *
     * @param mediationRewardedAdConfiguration previously configured ad parameters
     * @param callback notify the adapter of the result of its ad load request through
     * this class
     */
    @Override
    public void loadRewardedAd(
            @NonNull MediationRewardedAdConfiguration mediationRewardedAdConfiguration,
            @NonNull MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        // Follows the same flow as loadInterstitialAd, but with a RewardedMediationLoader, a
        // ProxyAdResult holder and an AdErrorResult request.
        final MediationParams params = new MediationParams(mediationRewardedAdConfiguration);
        Log.i(TAG, "loadRewardedAd kwaiInitialize:" + params);

        final KwaiAdLoaderManager kwaiLoadManager = KwaiAdSDK.getKwaiAdLoaderManager();
        if (kwaiLoadManager != null) {
            // init RewardedMediationLoader
            final RewardedMediationLoader rewardedMediationLoader = new RewardedMediationLoader(
                    mediationRewardedAdConfiguration,
                    callback);
            // Each rewarded load overwrites the previous loader reference.
            mKwaiRewardAdLoader = rewardedMediationLoader;
            final ProxyAdResult videoHolder = new ProxyAdResult(rewardedMediationLoader);
            videoHolder.adCallback = rewardedMediationLoader;
            final AdLoader adLoader = kwaiLoadManager.buildRewardAdLoader(videoHolder);

            String tagId = (String) params.tagId;
            String bidfloor = (String) params.floorPrice;
            Log.i(TAG, "loadRewardAd tagId = " + tagId + ", floorPrice = " +bidfloor);
            final AdErrorResult requestData = new AdErrorResult(tagId);
            appendExtInfo(requestData, bidfloor);
            adLoader.loadAd(requestData);
        } else {
            Log.i(TAG, "loadRewardedAd kwaiAdLoaderManager is null");
            callback.onFailure(new AdError(0, "loadManager is null", (String) params.domain));
        }
    }

    @NonNull
    @Override
    public VersionInfo getSDKVersionInfo() {
        return getKwaiVersion();
    }

    /**
     * Writes two entries into the request's params: knMediationType as the string "1", and
     * bidfloor as the floor string passed in, unchanged.
     */
    private void appendExtInfo(@NonNull AdRequestParams requestParams, String bidfloor) {
        requestParams.params.put("knMediationType", String.valueOf(1));
        requestParams.params.put("bidfloor", bidfloor);
    }
}
