/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK that the code calls under this name (no
 * artifact holds it; the served facebook-core 17.0.0 has only the public names): the SDK's
 * entry point, handed on to the served FacebookSdk: its context (a()), app id (b()), executor (c,
 * d()), dialog API version (e()), client token (f_2), data-use limit (g()), lock (j_2), start (k(),
 * m()), start state (o) and domain (q). a is the entry point itself; l and m are flags kept here.
 */
package com.facebook

import android.app.Application
import android.content.Context
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock

object t_2 {
    @JvmField
    val a: t_2 = this
    @JvmField
    val j_2 = ReentrantLock()
    @JvmField
    var l = false
    @JvmField
    var m = false

    @JvmStatic
    fun a(): Context = FacebookSdk.getApplicationContext()

    @JvmStatic
    fun b(): String = FacebookSdk.getApplicationId()

    var c: Executor
        get() = FacebookSdk.getExecutor()
        set(value) = FacebookSdk.setExecutor(value)

    @JvmStatic
    fun d(): Executor = FacebookSdk.getExecutor()

    @JvmStatic
    fun e(): String = FacebookSdk.getGraphApiVersion()

    var f_2: String?
        get() = FacebookSdk.getClientToken()
        set(value) = FacebookSdk.setClientToken(value)

    @JvmStatic
    fun g(context: Context): Boolean = FacebookSdk.getLimitEventAndDataUsage(context)

    @Suppress("DEPRECATION")
    @JvmStatic
    fun k(application: Application?) {
        if (application != null) FacebookSdk.sdkInitialize(application)
    }

    @JvmStatic
    fun m() = FacebookSdk.fullyInitialize()

    val o: AtomicBoolean
        get() = AtomicBoolean(FacebookSdk.isInitialized())

    val q: String
        get() = FacebookSdk.getFacebookDomain()
}
