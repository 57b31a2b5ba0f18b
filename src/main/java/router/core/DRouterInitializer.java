/*
 * Keeps the Application in a static field and ignores null arguments. The debug flag comes from
 * FLAG_DEBUGGABLE and is computed and logged only on the first non-null call; later calls just
 * replace the stored application.
 */
package router.core;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.util.Log;

public abstract class DRouterInitializer {
    public static Application application;

    public static boolean debug;

    public static void init(Application app) {
        if (app != null) {
            if (application == null) {
                try {
                    debug = ((app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
                } catch (Exception ignored) {}

                Log.d("DRouterCore", "drouter is debug: " + debug);
            }

            application = app;
        }
    }
}
