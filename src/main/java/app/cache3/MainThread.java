/*
 * Captures the main Looper once at class load for main-thread checks.
 */
package app.cache3;

import android.os.Looper;

public abstract class MainThread {
    public static final Looper mainLooper = Looper.getMainLooper();
    public static final Looper looper = mainLooper;
    public static final Looper checker = mainLooper;
}
