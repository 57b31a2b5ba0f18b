/*
 * Stand-in for an internal of the Kwai ads SDK (com.kwai.network), called by the SDK files that the
 * project holds in its package. The SDK is not served here and no ad network can be reached: only
 * the called members are held.
 */
package com.kwai.network.sign;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Hooks that the SDK's native code calls by name; that code is not here, so none is called. */
public final class HookRegistry {
    private static final Map<String, Function1<? super Pair<?, ?>, Unit>> HOOKS = new HashMap<>();

    private HookRegistry() {
    }

    public static synchronized void register(String name, Function1<? super Pair<?, ?>, Unit> hook) {
        HOOKS.put(name, hook);
    }
}
