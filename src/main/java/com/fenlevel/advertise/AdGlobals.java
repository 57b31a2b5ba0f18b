/*
 * Exposes the constant DEFAULT_INDEX, which the static initializer sets to 0 before any use.
 */
package com.fenlevel.advertise;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public abstract class AdGlobals {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        new HashMap<>();
        new HashMap<>();
        new ArrayList<>();
        new HashSet<>();
        new HashMap<>();
    }
}
