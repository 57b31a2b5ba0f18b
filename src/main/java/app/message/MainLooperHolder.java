/*
 * Caches the main thread's Looper in a static field when the class loads.
 */
package app.message;

import android.os.Looper;

public abstract class MainLooperHolder {
    public static final Looper mainLooper = Looper.getMainLooper();
}
