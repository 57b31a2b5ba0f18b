/*
 * One class serves four unrelated callbacks, chosen by the constructor that built it: the consent
 * result, an ad failure report, a transport upload critical section and a deferred Crashlytics
 * native component handler. The three Object fields and the long are untyped storage that each
 * callback casts to the types it expects. A callback therefore works only on an instance built for
 * its role; any other pairing fails with ClassCastException.
 */
package app.task.dispatch;

import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.fenlevel.zone.ndaction.AdStrategy;
import com.fenlevel.zone.ndaction.UmpPermissionCallback;

import adfactory.AdRequestInfo;
import advertise.AdError2;
import app.ads3.AdShareUtils;
import app.codec.PoolRegistry;
import app.reflect.ReflectMethod;
import consent.ConsentCallback;
import consent.ConsentManager;
import tracking.PayOrderApi;

public final class ReportTask implements EventReporter, SynchronizationGuard.CriticalSection, Deferred.DeferredHandler, ConsentCallback {

    public final Object payload;
    public final long startTime;
    public final Object extras;
    public final Object activity;

    /**
     * Builds the instance used by handle(): id, name, time and session data.
     */
    public ReportTask(String id, String name, long time, StaticSessionData sessionData) {
        this.payload = id;
        this.extras = name;
        this.startTime = time;
        this.activity = sessionData;
    }

    /**
     * Generic positional form used by execute() and report(); the casts in those methods define
     * what each slot must hold.
     */
    public ReportTask(Object first, Object second, Object third, long time) {
        this.payload = first;
        this.extras = second;
        this.activity = third;
        this.startTime = time;
    }

    /**
     * Consent form used by onResult(), where time is the start time in milliseconds from which the
     * elapsed time is measured.
     */
    public ReportTask(UmpPermissionCallback callback, long time, JSONObject map, FragmentActivity activity2) {
        this.payload = callback;
        this.startTime = time;
        this.extras = map;
        this.activity = activity2;
    }

    @Override
    public void onResult(boolean allowAll) {
        ConsentManager.cdConsentShown = allowAll;
        long time = System.currentTimeMillis() - startTime;
        UmpPermissionCallback callback = (UmpPermissionCallback) payload;
        callback.onResult(time, allowAll);

        // Pending work is flushed only when all consent was given.
        if (allowAll) {
            ConsentManager.flushPending();
        }

        // The tracked map is a pooled object filled with a copy of the extras, kept separate from
        // the stored extras map.
        JSONObject map = (JSONObject) PoolRegistry.getPool(JSONObject.class).acquire();
        map.putAll((JSONObject) extras);
        PayOrderApi.trackEvent((FragmentActivity) activity, "element_click", map);
    }

    @Override
    public void report(JSONObject map) {
        AdStrategy ndAction = (AdStrategy) extras;
        AdError2 adError = (AdError2) payload;
        AdShareUtils.putAdInfo(map, adError, ndAction);
        AdRequestInfo requestInfo = (AdRequestInfo) activity;
        if (map != null) {
            PayOrderApi.putPairParams(map, (Pair) requestInfo.ndActionInfo);
            Pair p = (Pair) requestInfo.videoEpisodeInfo;
            if (p != null) {
                map.put("shortplay_id", p.first);
                map.put("episode_id", p.second);
            }
        }

        map.put("request_result", "fail");
        if (adError != null) {
            map.put("failure_reason", adError.errorMessage);
        }

        // Here the long slot is written as seconds directly, e.g. 1500 becomes 1.5, so for this
        // role it must hold a duration in milliseconds rather than a start time.
        map.put("request_duration", startTime / 1000f);
    }

    @Override
    public Object execute() {
        return ReflectMethod.callPrivate(Uploader.class, "lambda$logAndUpdateState$4", payload, (Iterable) extras, (TransportContext) activity, startTime);
    }

    @Override
    public void handle(Provider provider) {
        ((CrashlyticsNativeComponent) provider.get()).prepareNativeSession(
                (String) payload, (String) extras, startTime, (StaticSessionData) activity);
    }
}
