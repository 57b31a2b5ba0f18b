/*
 * Coordinates ad requests on the app side. It picks the requests the installed SDK adapters can
 * serve, queues preloads, walks a request list until one load is accepted, and starts showing
 * through a per-context AdvertiseManager. Each AdManager2 owns one NativeAdAdapter whose delegate
 * is an AdvertiseManager, and preload and show reach that manager and its cache loader through the
 * adapter. The static entry points share the instances map, and filterByAvailableSdk and tryLoad
 * call AdManager.getOrCreateGroup before reading the available APIs.
 */
package advertise;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.tormelin.advertise.AdvertiseApi;
import com.tormelin.advertise.AdvertiseFactory;
import com.tormelin.common.CommonUtils;
import com.fenlevel.advertise.AdLoadResultListener;

import app.view.cache.EventBus;
import app.cache3.MainThread;
import app.router.TaskDispatcher;
import app.ads.nativead.NativeAdAdapter;
import analytics.Logger;
import app.locale2.AdConfig2;
import util.ResourceKeyHelper;
import tasks.TaskRunnable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Holds one ad state per Context hash code. The NativeAdAdapter's delegate field carries the
 * AdvertiseManager that loads and shows ads.
 */
public final class AdManager2 {

    /**
     * Keyed by Context.hashCode(), so two contexts with the same hash share one manager; this
     * class only adds entries.
     */
    public static final SparseArray<AdManager2> instances = new SparseArray<>();

    public final NativeAdAdapter state;

    public AdManager2() {
        NativeAdAdapter c = new NativeAdAdapter();
        c.forcePlay = false;
        // The AdvertiseManager is built around the same adapter, so adapter and manager point at
        // each other; forcePlay stays false until show() sets it for a request.
        c.delegate = new AdvertiseManager(c);
        state = c;
    }

    /**
     * Lazily creates the manager for this context on first use; later calls with any context of
     * the same hash code get the same one.
     */
    public static AdManager2 getInstance(Context context) {
        AdManager2 instance = instances.get(context.hashCode());
        if (null == instance) {
            instance = new AdManager2();
            instances.put(context.hashCode(), instance);
        }

        return instance;
    }

    /** Runs command on the main thread after delayMillis (CDWebViewActivity schedules its page load so). */
    public void schedule(long delayMillis, Runnable command) {
        EventBus.postDelayed(command, delayMillis);
    }

    /**
     * Runs the unit's onPrepare on the main thread. When already there it runs inline, with
     * exceptions logged at WARN and swallowed; otherwise it is wrapped in a TaskRunnable and
     * posted through EventBus. A null unit is ignored.
     */
    public static void runOnMainThread(final AdUnit runnable) {
        if (runnable == null) {
            return;
        }

        if (MainThread.checker.isCurrentThread()) {
            try {
                runnable.onPrepare();
            } catch (Exception e) {
                Logger.log(Log.WARN, e);
            }
        } else {
            TaskRunnable contentRunnable = new TaskRunnable(runnable, 20);

            EventBus.post(contentRunnable);
        }
    }

    /**
     * Keeps, in order, the requests whose sdkType (compared with equals) is among the SDKs the
     * loaded APIs support; for example, APIs supporting A and B turn [A, C, B] into [A, B]. With
     * no group or no APIs the support list is empty, so the result is empty and every request is
     * dropped rather than passed through.
     */
    public static ArrayList<AdRequest2> filterByAvailableSdk(List<AdRequest2> advertises) {
        ArrayList<AdRequest2> select = new ArrayList<>(advertises);
        ArrayList<AdRequest2> result = new ArrayList<>();

        ArrayList<Object> support = new ArrayList<>();
        // getOrCreateGroup() has to run first, or AdManager.group may not be set yet.
        AdManager.getOrCreateGroup();
        AdvertiseFactory.AdvertiseGroupImpl group = AdManager.group;
        if (group != null && !group.getApis().isEmpty()) {
            List<AdvertiseApi> allApi = AdManager.group.getApis();

            for (AdvertiseApi s : allApi) {
                support.add(s.getSupportSdk());
            }
        }

        if (!support.isEmpty()) {
            select.forEach(new Consumer<AdRequest2>() {
                @Override
                public void accept(AdRequest2 value) {
                    if (support.contains(value.sdkType)) {
                        result.add(value);
                    }
                }
            });
        }

        return result;
    }

    /**
     * Filters the requests, packs position, content URL and the preload flag into a Bundle, and
     * hands both to the cache loader of the manager tied to EventBus.target; nothing is loaded
     * here directly. A missing state or loader makes the call do nothing.
     */
    public static void preload(String uri, List<AdRequest2> advertises, int adType, boolean delay) {
        advertises = filterByAvailableSdk(advertises);

        Bundle bundle = new Bundle();
        bundle.putInt("pos_key", adType);
        bundle.putString("AD_CONTENT_URL", uri);
        bundle.putBoolean("key_ad_report_preload", delay);

        TaskDispatcher dispatcher = TaskDispatcher.getInstance();
        // Assumes the dispatcher's target is an AdConfig2; anything else throws ClassCastException
        // here.
        AdConfig2 config = (AdConfig2) dispatcher.target;

        // With debugEnabled, the filtered list is rendered as JSON into a message, which is passed
        // on as a one-element array and also shown as a long toast.
        if (config.debugEnabled) {
            String[] messages = new String[1];
            StringBuilder advertisesBuilder = ResourceKeyHelper.buildPrefix(adType, "预加载广告:,position:", "" + "  ,advertises :");
            advertisesBuilder.append(JSON.toJSONString(advertises));

            String message = messages[0] = advertisesBuilder.toString();

            com.tiktok.appevents.a_2.m(EventBus.target, messages);

            CommonUtils.showToast(message, Toast.LENGTH_LONG);
        }

        AdManager2 helper = getInstance(EventBus.target);
        NativeAdAdapter state = helper.state;
        if (state == null) {
            return;
        }

        // Either a missing delegate or a missing cache leaves loader null, and the preload is
        // skipped.
        AdLoader2 loader = (state.delegate == null) ? null : ((AdvertiseManager) state.delegate).cache;
        if (loader != null) {
            loader.enqueue(advertises, bundle);
        }
    }

    /**
     * Tries advertises[priorIndex], then each later entry, until one is both supported by the
     * group and accepted by requestAdvertise2. It returns true on the first acceptance and false
     * once the index runs past the end. Example: with three entries where the first is unsupported
     * and the second is refused, it recurses to index 2 and returns that attempt's result.
     * Recursion depth grows with the list length.
     */
    public static boolean tryLoad(List<AdRequest2> advertises, Bundle bundle, AdCallback callback, int priorIndex, AdLoadResultListener listener) {
        if (advertises == null || advertises.isEmpty()) {
            return false;
        }

        // Also the stop condition for the recursion below.
        if (priorIndex >= advertises.size()) {
            return false;
        }

        AdRequest2 adInfo = advertises.get(priorIndex);
        Reference ref = AdLoader2.INSTANCE.contextRef;
        // Prefers the loader's context (AdLoader2.contextRef), and falls back to EventBus.target
        // when it is unset or already collected.
        Context t = ref == null ? null : (Context) ref.get();
        if (t == null) {
            t = EventBus.target;
        }

        // The support check short-circuits, so unsupported entries are never requested.
        if (AdManager.getOrCreateGroup().isSupport(adInfo.sdkType, adInfo.adType)
                && AdManager.requestAdvertise2(t, adInfo, bundle, new com.facebook.appevents.internal.l_2(listener, advertises, bundle, callback, priorIndex, adInfo))) {
            return true;
        }

        // 当前广告不可用时尝试下一个
        return tryLoad(advertises, bundle, callback, priorIndex + 1, listener);
    }

    /**
     * Starts showing an ad from the list in this activity. It resolves the activity's manager,
     * records forcePlay for this request, and passes loadFromCacheOrNetwork a wrapper holding the
     * callback, a weak activity reference, the bundle and the request time. A null or empty list,
     * or a missing state or delegate, returns without any callback.
     */
    public static void show(
            Activity activity,
            List<AdRequest2> advertises,
            Bundle bundle,
            RewardShowListener callback,
            AdLoadCallback extendInfo) {
        if (advertises == null) {
            return;
        }

        if (advertises.isEmpty()) {
            return;
        }

        AdManager2 helper = getInstance(activity);
        NativeAdAdapter state = helper.state;
        if (state == null) {
            return;
        }

        AdvertiseManager gm = (AdvertiseManager) state.delegate;
        if (gm == null) {
            return;
        }

        // Overwritten on each call that gets this far, and false when there is no bundle or the
        // key is absent, so each show uses only its own bundle's value.
        state.forcePlay = bundle != null && bundle.getBoolean("advertise_force_play_when_load");

        // A weak reference means the pending wrapper does not by itself keep the activity
        // reachable.
        WeakReference<Activity> activityRef = new WeakReference<>(activity);

        long reqTime = System.currentTimeMillis();

        // callback is passed twice, filling two separate parameters of the wrapper.
        AdShowCallbackWrapper task = new AdShowCallbackWrapper(state, callback, activityRef, bundle, callback, reqTime);

        gm.loadFromCacheOrNetwork(activity, advertises, bundle, task, extendInfo);
    }
}
