/*
 * Logs a failed step of the app's start-up under its name.
 */
package app.support;

import android.util.Log;

public final class LogUtil {

    public static void error(String step, Throwable error) {
        Log.e("Startup", step, error);
    }
}
