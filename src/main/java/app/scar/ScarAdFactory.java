/*
 * Starts SCAR ad loads for rewarded, interstitial and banner requests, picking one of two loader
 * families by mode. Each entry point builds a request object from the context, ad info, adObject
 * and config. It then attaches a handler that wraps the caller's listener together with that
 * request, and posts a task to the main thread to do the loading. Mode 0 uses the Legacy classes
 * with an AdRequestFactory; any other mode uses the newer adapters with an AdHolder.
 */
package app.scar;

import ads.callback.AdUnitInfo;
import ads.callback.AdShowable;

import adsource.AdSourceListener;

import app.ads.holder.AdHolder;
import app.ads.request.AdRequestFactory;
import app.ads.scar.BannerAdHolder;
import app.ads.scar.BannerAdState;
import app.ads.scar.FullscreenScarAdapter;
import app.ads.scar.InterstitialScarHandler;
import app.ads.scar.RewardedScarHandler;
import app.ads2.LegacyAdLoader;
import app.ads2.LegacyBannerAd;
import app.ads2.LegacyBannerHandler;
import app.ads2.LegacyInterstitialHandler;
import app.ads2.RewardHolder;
import app.task.dispatch.DispatchTask;
import app.util3.AppHelper;
import app.webview.HideWaitingTask;

import android.content.Context;

import com.google.android.gms.ads.AdView;
import com.unity3d.scar.adapter.common.b;
import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.banners.BannerView;

import java.util.concurrent.ConcurrentHashMap;

public final class ScarAdFactory implements d_2 {
    /**
     * Set at construction and branched on by every call; it must agree with the type stored in
     * adObject, or the casts below throw ClassCastException.
     */
    public final int mode;

    /**
     * Created empty here; DispatchTask receives this factory, so the map is reachable from the
     * posted tasks.
     */
    public final ConcurrentHashMap pendingAds;
    public final com.unity3d.scar.adapter.common.b config;

    // Holds an AdRequestFactory when mode == 0, an AdHolder otherwise.
    public Object adObject;

    public AdShowable sessionHandler;
    public AdSourceListener listener;

    public ScarAdFactory(com.unity3d.scar.adapter.common.b config, int mode) {
        this.mode = mode;
        pendingAds = new ConcurrentHashMap<>();
        this.config = config;
    }

    /**
     * Rewarded entry point: the request is built with 1, where the interstitial path passes 0.
     * DispatchTask gets 2 in mode 0 and 5 otherwise, with the same false flag on every path.
     */
    @Override
    public final void a(Context context, AdUnitInfo params, ScarRewardedAdHandler listener) {
        switch (mode) {
            case 0: {
                LegacyAdLoader request = new LegacyAdLoader(context, params, (AdRequestFactory) adObject, config, 1);
                request.listener = new RewardHolder(listener, request);
                // The handler is attached before posting, so it is in place before the main-thread
                // task runs.
                AppHelper.postToMainThread(new DispatchTask(this, request, params, false, 2));
                break;
            }
            default: {
                FullscreenScarAdapter request = new FullscreenScarAdapter(context, params, (AdHolder) adObject, config, 1);
                request.listener = new RewardedScarHandler(listener, request);
                AppHelper.postToMainThread(new DispatchTask(this, request, params, false, 5));
                break;
            }
        }
    }

    /**
     * Interstitial counterpart of a: the same flow, with request argument 0 and task codes 1 or 4.
     */
    @Override
    public final void b(Context context, AdUnitInfo params, ScarInterstitialAdHandler listener) {
        switch (mode) {
            case 0: {
                LegacyAdLoader request = new LegacyAdLoader(context, params, (AdRequestFactory) adObject, config, 0);
                request.listener = new LegacyInterstitialHandler(listener, request);
                AppHelper.postToMainThread(new DispatchTask(this, request, params, false, 1));
                break;
            }
            default: {
                FullscreenScarAdapter request = new FullscreenScarAdapter(context, params, (AdHolder) adObject, config, 0);
                request.listener = new InterstitialScarHandler(listener, request);
                AppHelper.postToMainThread(new DispatchTask(this, request, params, false, 4));
                break;
            }
        }
    }

    @Override
    public final void c(Context context, BannerView bannerView, AdUnitInfo params, int width, int height, ScarBannerAdHandler listener) {
        switch (mode) {
            case 0: {
                LegacyBannerAd request = new LegacyBannerAd(context, params, (AdRequestFactory) adObject, config, 0);
                request.bannerView = bannerView;
                request.adWidth = width;
                request.adHeight = height;
                // The AdView is created on the calling thread with the given context, before the
                // posted task runs.
                request.adView = new AdView(context);
                request.listener = new LegacyBannerHandler(listener, request);
                AppHelper.postToMainThread(new HideWaitingTask(request, 3));
                break;
            }
            default: {
                BannerAdState request = new BannerAdState(context, params, (AdHolder) adObject, config, 1);
                request.unityBannerView = bannerView;
                request.adWidth = width;
                request.adHeight = height;
                request.adView = new AdView(context);
                request.listener = new BannerAdHolder(listener, request);
                AppHelper.postToMainThread(new HideWaitingTask(request, 7));
                break;
            }
        }
    }
}
