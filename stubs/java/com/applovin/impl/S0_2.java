/*
 * Stand-in for an R8-renamed internal of the AppLovin SDK (com.applovin), under the name the app calls.
 * The SDK (com.applovin:applovin-sdk 13.1.0) is on the build, but holds no class of this name
 * (its build was renamed otherwise). Only the called members are held, and they do no SDK work.
 */
package com.applovin.impl;

import java.util.Arrays;
import java.util.HashMap;

public class S0_2 {
    /** Formats with the first count arguments; message names the call for a failed check. */
    public static String l(int count, String format, String message, Object[] args) {
        return String.format(format, Arrays.copyOf(args, count));
    }

    /** A new map that holds one entry. */
    public static <V> HashMap<String, V> o(String key, V value) {
        HashMap<String, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
