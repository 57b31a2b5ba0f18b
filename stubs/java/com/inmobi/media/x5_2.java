/*
 * Stand-in for an R8-renamed internal of the InMobi SDK (com.inmobi), under the name the app calls.
 * The SDK is not served here and no ad network can be reached: only the called members are
 * held, and they do no SDK work.
 */
package com.inmobi.media;

public class x5_2 {
    public static Object A() {
        return null;
    }

    public static Object B() {
        return null;
    }

    public static Object D() {
        return null;
    }

    public static Object F() {
        return null;
    }

    public static Object H() {
        return null;
    }

    public static Object J() {
        return null;
    }

    public static Object L() {
        return null;
    }

    public static Object N() {
        return null;
    }

    public static Object a() {
        return null;
    }

    public static Object b() {
        return null;
    }

    public static Object c() {
        return null;
    }
}
