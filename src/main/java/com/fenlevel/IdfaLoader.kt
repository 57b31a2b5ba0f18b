/*
 * Coordinates access to the advertising id. waitCompleteAndGet waits for the pending job in
 * adIdDeferred before returning ApplicationInit.adid. checkTestMode can hold its caller back,
 * using a delay read from the setting store and the shared fetching flag: it sets the flag, then
 * waits for it to be cleared before applying its delay.
 */
package com.fenlevel

import kotlinx.coroutines.Deferred
import storage.kv.KeyValueStore
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeoutException

object IdfaLoader {
    @JvmField
    var adIdDeferred: Deferred<String>? = null
    @JvmField
    var fetching: Boolean = false

    /**
     * Reads `delay_fetch_idfa` from the "setting" store. If it is positive, polls once a second
     * (at most 60 times) while [fetching] stays set; once it is cleared, waits that many seconds.
     */
    suspend fun checkTestMode() {
        try {
            val delay = KeyValueStore.getStore("setting").getInt("delay_fetch_idfa", 0)
            if (delay <= 0) return
            fetching = true
            // With delay 3 and fetching cleared after 5 polls, the caller waits about 5 s plus 3
            // s. If the flag is never cleared, it returns after about 60 s without the extra
            // delay.
            for (i in 0 until 60) {
                if (!fetching) {
                    kotlinx.coroutines.delay(delay * 1000L)
                    break
                }
                kotlinx.coroutines.delay(1000)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Waits for the pending ad id job, then returns the ad id held by ApplicationInit.
     */
    suspend fun waitCompleteAndGet(): String {
        val d = adIdDeferred
        // When the job is absent or already completed, the current adid is returned at once.
        if (d != null && !d.isCompleted) {
            try {
                adIdDeferred!!.await()
            } catch (e: ExecutionException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: TimeoutException) {
                e.printStackTrace()
            }
        }
        return com.fenlevel.ApplicationInit.cachedValue.orEmpty()
    }

    /** Fetches the Google advertising id (see LoadGoogleIdLambda) and gives it, empty when there is none. */
    suspend fun fetchGoogleAdId(context: ApplicationInit, startTime: Long): String {
        LoadGoogleIdLambda(context, startTime)()
        return ApplicationInit.cachedValue.orEmpty()
    }
}
