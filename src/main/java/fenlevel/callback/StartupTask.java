/*
 * Runs one of three startup steps on the application, chosen by mode. Mode 0 hands the application
 * context to DatabaseProvider, but only once the package-named database file exists. Mode 1 runs
 * androidx.startup discovery directly through AppInitializer. Any other mode takes the
 * androidx.startup InitializationProvider out of the provider list that ProviderHook holds and
 * installs the rest through the activity thread. Modes 1 and other then continue main-process
 * work.
 */
package fenlevel.callback;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.text.TextUtils;

import androidx.startup.AppInitializer;

import providerhook.ProviderHook;
import app.database.DatabaseProvider;
import app.log.Logger;
import app.reflect.ReflectUtils;
import app.support.LogUtil;
import app.reflect.ReflectMethod;
import app.webview.HideWaitingTask;
import com.tormelin.frame.kotlin.TaskRunner;
import com.fenlevel.ApplicationInit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public final class StartupTask implements Runnable {
    /**
     * Selects the branch in run: 0 is the database step, 1 is AppInitializer, and every other
     * value is provider installation.
     */
    public final int mode;
    public final ApplicationInit application;

    public StartupTask(ApplicationInit application, int mode) {
        this.mode = mode;
        this.application = application;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // For package "com.x" this looks for the database file "com.x.db". When the file
                // is missing, DatabaseProvider is left untouched.
                File dbPath = application.getDatabasePath(
                        application.getPackageName() + ".db");
                if (dbPath != null && dbPath.exists()) {
                    DatabaseProvider.context = application.getApplicationContext();
                    DatabaseProvider.onDatabaseReady();
                }
                break;
            case 1:
                ApplicationInit context = ApplicationInit.instance;

                try {
                    // getInstance(Context) and discoverAndInitialize are reached by reflection. A
                    // missing method is logged through Logger, and any thrown error is caught, so
                    // startup carries on either way.
                    ReflectMethod getInstance = new ReflectMethod(AppInitializer.class, "getInstance", Context.class);
                    Object appInitializer;
                    synchronized (getInstance) {
                        appInitializer = getInstance.invoke(new Object[]{context});
                    }

                    Method m = ReflectUtils.findMethod(appInitializer, "discoverAndInitialize");
                    if (null != m) {
                        m.invoke(appInitializer);
                    } else {
                        Logger.logError(context);
                    }
                } catch (Throwable e) {
                    LogUtil.error("doAppInitializer", e);
                }

                // Runs even when initialization failed above, but only in the main process.
                if (application.isMainProcess) {
                    TaskRunner.execute(null, new HideWaitingTask(this, 14));
                }
                break;
            default:
                Iterator<ProviderInfo> it;
                // A null or empty list skips the removal. The install attempt below repeats the
                // same check.
                if (null != ProviderHook.providers && !ProviderHook.providers.isEmpty()) {
                    it = (Iterator<ProviderInfo>) ProviderHook.providers.iterator();

                    while (it.hasNext()) {
                        ProviderInfo info = it.next();
                        if (TextUtils.equals(info.name, "androidx.startup.InitializationProvider")) {
                            // Removing while iterating is followed at once by break, so the
                            // iterator is never advanced after the list changes.
                            ProviderHook.providers.remove(info);
                            break;
                        }
                    }
                }

                try {
                    Object mainThread = ProviderHook.currentActivityThread();
                    if (null != mainThread && null != ProviderHook.boundApplication) {
                        if (null != ProviderHook.providers && !ProviderHook.providers.isEmpty()) {
                            // The filtered list is stored into activityThreadField on the saved
                            // instance before the install call that uses the same list.
                            ProviderHook.providersField.set(ProviderHook.boundApplication, ProviderHook.providers);

                            // install the remaining content providers through the activity thread
                            Method m = ReflectUtils.findMethod(mainThread
                                    , "installContentProviders", Context.class, List.class);

                            // Any reflection failure here is caught and logged under
                            // "installProviders". This includes a method that was not found, which
                            // makes m null.
                            m.invoke(mainThread, ApplicationInit.instance, ProviderHook.providers);
                        }
                    }
                } catch (Throwable e) {
                    LogUtil.error("installProviders", e);
                }

                // Runs whether or not installation succeeded, but only in the main process.
                if (application.isMainProcess) {
                    ApplicationInit.onProvidersInstalled();
                }
        }
    }
}
