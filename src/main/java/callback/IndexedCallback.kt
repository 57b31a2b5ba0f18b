package callback

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine bodies that the app launches by kind. Kind 6 is the job that runs beside a hot-start
 * splash ad (AdvertiseHelper.preloadScope, which DelayedOpenListener cancels once the ad has
 * rewarded); it does nothing.
 */
class IndexedCallback(private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
