/*
 * Stand-in for the Vungle (Liftoff) SDK (com.vungle.ads): the SDK is not served here and no ad network can be
 * reached, so only the members that the app calls are held.
 */
package com.vungle.ads.internal.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class VungleApiClient {
    /** The client's header interceptor: no Vungle header is added here, the request goes on as it is. */
    public static Response a(VungleApiClient client, Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
