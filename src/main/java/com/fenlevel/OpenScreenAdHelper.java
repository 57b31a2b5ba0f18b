/*
 * Runs the open-screen ad flow. buildAdData turns server OpenScreenAds into an AdStrategy, and
 * requestOpenAd starts loading it while holding the activity weakly. OpenAdCallback then calls
 * cancelPendingAd, which drops that reference. showAd shows a native unit as a dialog fragment and
 * an interstitial directly. showPendingAd hands a parked unit back to the matching queue. Each
 * constructor publishes the new helper through the static instance reference and copies the global
 * debug flag, so the last helper built is the one callbacks reach.
 */
package com.fenlevel;

import android.os.Bundle;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.tormelin.advertise.AdType;
import com.tormelin.frame.dialogfragment.DialogFragmentHelper;
import com.tormelin.frame.dialogfragment.DialogFragmentRegistry;
import com.fenlevel.advertise.ActivityAdListener;
import com.fenlevel.advertise.AdHelper;
import com.fenlevel.network.data.AdConfigVO;
import com.fenlevel.network.data.OpenScreenAds;
import com.fenlevel.zone.ndaction.AdActionHelper;
import com.fenlevel.zone.ndaction.AdStrategy;

import adloader.AdLoaderManager;
import advertise.AdLoadTask;
import advertise.AdLoader2;
import advertise.AdManager2;
import advertise.AdUnit;
import advertise.AdvertiseManager;
import advertise.InterstitialAd2;
import advertise.NativeAd;
import advertise.RewardAdCallback;
import app.ads.AdStrategyMapper;
import app.ads.nativead.NativeAdAdapter;
import app.callback.MultiPurposeListener;
import app.codec.AbstractDecoder;
import app.locale2.AdConfig2;
import app.router.TaskDispatcher;
import app.view.cache.EventBus;
import storage.kv.KeyValueStore;
import storage.kv.KeyValueStore2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class OpenScreenAdHelper {

    /**
     * Static, so each new helper overwrites the value set by the previous one.
     */
    public static boolean isDebug = false;
    public static WeakReference<OpenScreenAdHelper> instance;
    /**
     * The second element must be an AdUnit. showPendingAd consumes the pair once.
     */
    public Pair pendingPair;
    /**
     * Set by requestOpenAd and cleared by cancelPendingAd.
     */
    public WeakReference activityRef;
    /**
     * Filled on the first getPopRecord call and never reloaded afterwards.
     */
    public SplashShowRecord popRecord;
    public final MyProcessLifeObserver lifeObserver;
    public long lastTime = 0L;
    public AdStrategy adData = null;
    public boolean loading = false;
    public AdUnit pendingAd = null;

    public OpenScreenAdHelper(MyProcessLifeObserver lifeObserver) {
        this.lifeObserver = lifeObserver;
        // The dispatcher's target must be an AdConfig2, or this cast throws.
        final AdConfig2 adConfig = (AdConfig2) TaskDispatcher.getInstance().target;
        final boolean debug = adConfig.debugMode;
        isDebug = debug;
        instance = new WeakReference<>(this);
    }

    /**
     * Each config becomes NATIVE when openScreenType is 1 and SPLASH otherwise, and is kept only
     * if AdStrategyMapper supports it. Returns null when the input is null, has no configs, or has
     * none supported. For example, three configs with two supported give a strategy of two
     * entries, with sceneId taken from the strategy id.
     */
    public static AdStrategy buildAdData(OpenScreenAds openScreenAds) {
        List<AdConfigVO> adConfigs = openScreenAds == null ? null : openScreenAds.getAdConfigs();
        AdStrategy adStrategy = null;
        ArrayList list = null;
        if (adConfigs != null) {
            list = new ArrayList();
            for (final AdConfigVO adConfigVO : adConfigs) {
                AdType adType = openScreenAds.getOpenScreenType() == 1 ? AdType.NATIVE : AdType.SPLASH;
                int adType2 = -1;
                AdStrategyMapper.addIfSupported(adType2, AdStrategyMapper.toAdConfig(adConfigVO, adType), list);
            }
        }
        if (list != null && !list.isEmpty()) {
            adStrategy = new AdStrategy(list);
            adStrategy.setSceneId(openScreenAds == null ? "" : openScreenAds.getStrategyId());
        }
        return adStrategy;
    }

    public static void logDebug(String message) {
        AbstractDecoder.logAnalyticsReport("OpenScreenAdHelper", message);
    }

    /**
     * A NativeAd is shown through a dialog fragment tagged "ViewResultSplashFragment". An
     * InterstitialAd2 is shown directly, with its events routed to adCallback through a type-0
     * AdEventDispatcher. Any other unit type is ignored.
     */
    public static void showAd(FragmentActivity activity, AdStrategy adStrategy, AdUnit adUnit, RewardAdCallback adCallback) {
        WeakReference splashFragReference;
        if (adUnit instanceof NativeAd) {
            NativeAd nativeAd = (NativeAd) adUnit;
            SplashAdapter splashAdapter = new SplashAdapter(adCallback, 0);
            splashFragReference = new WeakReference<>(activity);
            MultiPurposeListener callback = new MultiPurposeListener(18, splashAdapter, adStrategy, nativeAd);
            ArrayList registered = DialogFragmentRegistry.registered;
            DialogFragmentHelper.show(activity, callback, "ViewResultSplashFragment");
        } else if (adUnit instanceof InterstitialAd2) {
            ((InterstitialAd2) adUnit).show(activity, new Bundle(), new ActivityAdListener(activity, adStrategy, new AdEventDispatcher(adCallback, 0)));
        }
    }

    /**
     * Takes the activity and clears the field before using it, so a second call returns early.
     * When clearPendingLoad is true it also clears pendingLoad on the AdvertiseManager found in
     * AdManager2's state. Any null step in that chain ends the call silently.
     */
    public final void cancelPendingAd(boolean clearPendingLoad) {
        if (AbstractDecoder.isSettingEnabled()) {
            logDebug("cancelJustStartErrorAds  open ads :" + activityRef);
        }
        if (activityRef == null) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) activityRef.get();
        // The reference is dropped even if the activity has already been collected.
        activityRef = null;
        if (activity == null) {
            return;
        }
        if (clearPendingLoad) {
            NativeAdAdapter adState = AdManager2.getInstance(activity).state;
            if (adState != null) {
                AdvertiseManager adManager = (AdvertiseManager) adState.delegate;
                if (adManager != null) {
                    adManager.pendingLoad = null;
                }
            }
        }
    }

    /** Releases the ad that waits in pendingPair, if any, and clears the pair. */
    public final void clearCachedAd() {
        Pair pair = this.pendingPair;
        this.pendingPair = null;
        if (pair != null && pair.second instanceof InterstitialAd2) {
            ((InterstitialAd2) pair.second).release();
        }
    }

    /**
     * The pair is cleared before any checks, so a unit is handed over at most once by this method.
     * A ready unit goes straight to the main thread. A native unit goes to the native queue when
     * AdQueue exists, an interstitial goes to the loader's cache, and anything else goes to the
     * main thread.
     */
    public final void showPendingAd() {
        Pair pair = this.pendingPair;
        if (pair == null) {
            return;
        }
        this.pendingPair = null;
        AdUnit adUnit = (AdUnit) pair.second;
        if (adUnit == null) {
            return;
        }
        if (adUnit.isReady()) {
            AdManager2.runOnMainThread(adUnit);
            return;
        }
        if (adUnit instanceof NativeAd) {
            NativeAd nativeAd = (NativeAd) adUnit;
            AdHelper adHelper = AdHelper.INSTANCE;
            AdLoaderManager adManager = AdHelper.getAdManager();
            if (adManager != null) {
                adManager.nativeQueue.enqueue(nativeAd);
            } else {
                AdManager2.runOnMainThread(nativeAd);
            }
        } else if (adUnit instanceof InterstitialAd2) {
            InterstitialAd2 interstitialAd = (InterstitialAd2) adUnit;
            AdLoader2 adLoader = AdLoader2.INSTANCE;
            adLoader.cacheStore.add(interstitialAd);
            AdLoadTask task = adLoader.timeoutTask;
            // Cancelling before reposting means several enqueues made within 100 ms share one
            // timeout run.
            EventBus.cancel(task);
            EventBus.postDelayed(task, 100);
        } else {
            AdManager2.runOnMainThread(adUnit);
        }
    }

    /**
     * The stored LAST_SPLASH_POP_TIME value is split on "_" into date, time and count. For
     * example, "d_1500_3" gives dateKey "d", timeMillis 1500 and count 3, while "d_x" gives time 0
     * and count 0 because the failed parses are swallowed. When the check on the stored value
     * fails, all three fields keep their defaults.
     */
    public final SplashShowRecord getPopRecord() {
        if (this.popRecord == null) {
            KeyValueStore2 sp = KeyValueStore.getStore("setting");
            String lastTime = sp.getString("LAST_SPLASH_POP_TIME", "");
            String date = "";
            int i = 0;
            long l = 0L;
            if (!com.facebook.appevents.cloudbridge.c_2.g(lastTime)) {
                String[] arr = lastTime.split("_");
                int length = arr.length;
                String dateText = length > 0 ? arr[0] : "";
                try {
                    // A missing or non-numeric second part leaves the time at 0.
                    l = Long.parseLong(length > 1 ? arr[1] : "");
                } catch (Throwable th) {
                }
                // The count is the third part; the date is restored afterwards.
                try {
                    if (length > 2) {
                        date = arr[2];
                    }
                    i = Integer.parseInt(date);
                } catch (Throwable th2) {
                }
                date = dateText;
            }
            SplashShowRecord record = new SplashShowRecord();
            record.dateKey = date;
            record.count = i;
            record.timeMillis = l;
            this.popRecord = record;
        }
        return this.popRecord;
    }

    /**
     * A null strategy is ignored. The strategy is marked as not a first load and as finished, and
     * gets its size pair. The same WeakReference is then stored here and given to OpenAdCallback,
     * so both point to this activity.
     */
    public final void requestOpenAd(com.tormelin.frame.activity.BaseActivity activity, AdStrategy strategy) {
        if (strategy == null) {
            return;
        }
        if (AbstractDecoder.isSettingEnabled()) {
            logDebug("startRequestAdOnOpenAdFail: " + JSON.toJSONString(strategy));
        }
        strategy.setFirstLoad(false);
        strategy.setFinished(true);
        strategy.setSizePair(new Pair<>("203600", "\u5f00\u5c4f\u9875"));
        activityRef = new WeakReference<>(activity);
        AdActionHelper.requestAd(activity, strategy, new OpenAdCallback(this, activityRef));
    }
}
