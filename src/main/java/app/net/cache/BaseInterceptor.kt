package app.net.cache

import okhttp3.Interceptor

/**
 * Base of the app's OkHttp interceptors (CacheInterceptor, installed as ConfigKeys.INTERCEPTOR).
 */
abstract class BaseInterceptor : Interceptor
