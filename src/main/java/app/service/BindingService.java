/*
 * Base for bound services: each onCreate builds one binder through the subclass's createBinder,
 * and every later onBind returns that same instance, while a flag records whether onDestroy has
 * run.
 */
package app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class BindingService extends Service {

    public IBinder binder;
    /**
     * Holds the simple name of the runtime subclass, not of this base class.
     */
    public final String tag = getClass().getSimpleName();

    public boolean destroyed = false;

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        destroyed = false;
        binder = createBinder();
    }

    public abstract IBinder createBinder();

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }
}
