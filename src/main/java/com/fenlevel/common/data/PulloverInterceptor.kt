package com.fenlevel.common.data

import coil.intercept.Interceptor
import coil.request.ImageResult
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds every image request back while the pullover is paused (a list is being scrolled): the
 * request waits in its pendingRequests until the pullover's resume lets them all go on.
 */
class PulloverInterceptor(private val pullover: CoilDrawablePullover) : Interceptor {
    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        if (pullover.isPaused) {
            suspendCancellableCoroutine<Unit> { pullover.pendingRequests.add(it) }
        }
        return chain.proceed(chain.request)
    }
}
