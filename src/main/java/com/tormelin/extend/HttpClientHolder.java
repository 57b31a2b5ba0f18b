/*
 * Holds one queue of in-flight calls that every RequestBuilder it creates shares. cancelAll
 * cancels every Retrofit call still queued.
 */
package com.tormelin.extend;

import http.ClientConfig;
import android.os.Looper;

import java.util.concurrent.ConcurrentLinkedQueue;

import retrofit2.Call;

import app.net.client.CallWrapper;

import app.net.result.CallWrapperBase;

import app.net.client.ApiService;

public final class HttpClientHolder {

    public static final Looper mainLooper = Looper.getMainLooper();

    public ConcurrentLinkedQueue<CallWrapperBase> pending = new ConcurrentLinkedQueue<>();

    public static ErrorReporter logger = null;

    // The callback that ApplicationInit leaves with the client (PackCallbacks of kind 20).
    public static Object factory;

    /** The client's configuration (BillingHelper reads it); none is set. */
    public static ClientConfig config;

    // The shared ApiService; RequestBuilder sends nothing until ExtendHelper.createClient sets it.
    public static ApiService client;

    private static HttpClientHolder instance;

    public static synchronized HttpClientHolder getInstance() {
        if (instance == null) {
            instance = HttpUtils.INSTANCE.createPendingQueue();
        }
        return instance;
    }

    public static HttpClientHolder get() {
        return getInstance();
    }

    public RequestBuilder newBuilder() {
        return createHandle();
    }

    public RequestBuilder newRequest() {
        return createHandle();
    }

    public RequestBuilder createHandle() {
        return new RequestBuilder(pending);
    }

    /** Cancels the calls still queued (the owner is done with them). */
    public void release() {
        cancelAll();
    }

    public void cancelAll() {
        // Each queued item is cast to CallWrapper, so only that type may be queued; wrappers with
        // no call yet are skipped.
        for (CallWrapperBase item : pending) {
            Call call = ((CallWrapper) item).call;
            if (call != null) {
                call.cancel();
            }
        }
    }
}
