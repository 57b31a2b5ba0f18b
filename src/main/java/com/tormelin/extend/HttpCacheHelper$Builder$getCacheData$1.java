/*
 * The block that HttpCacheHelperBuilder.getCacheData launches when it is not synchronous: it reads
 * the cached response on the HTTP scope and logs whether it is still valid, as the inline read does.
 */
package com.tormelin.extend;

import com.tormelin.extend.NetSupport.Logger;
import com.tormelin.net.app.NetInit;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

final class HttpCacheHelper$Builder$getCacheData$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final HttpCacheHelperBuilder builder;

    HttpCacheHelper$Builder$getCacheData$1(HttpCacheHelperBuilder builder, Continuation<? super Unit> completion) {
        this.builder = builder;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        Object cacheResult = builder.readCache();
        boolean valid = builder.isCacheValid(cacheResult);
        if (NetInit.isDebug()) {
            Logger.log(">>>>>>>>>>>>>result>>>>>>>>>" + (valid ? "onSuccess===" : "null or invalid===") + builder.cacheKey);
        }
        return Unit.INSTANCE;
    }
}
