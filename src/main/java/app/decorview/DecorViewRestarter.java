/*
 * Checks that an activity's window has a decor view and, if it does not, retries the check and
 * then restarts or kills the app. checkDecorView acts only when SDK_INT exceeds 23, and its first
 * failure leads to up to five more ensureDecorView attempts before tryRestartApp. A counter
 * persisted in the "setting" store limits restarts: the first success in a process resets it to
 * zero, each restart adds one, and from three on the app reports the error and exits without
 * relaunching.
 */
package app.decorview;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;

import analytics.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import storage.kv.KeyValueStore;

public abstract class DecorViewRestarter {
    public static final boolean isAndroidM = Build.VERSION.SDK_INT > 23;
    /**
     * Set on the first success, so the counter reset is written at most once per process.
     */
    public static boolean decorViewChecked = false;
    /**
     * Activity class launched on restart; while it is null, tryRestartApp only ends the process.
     */
    public static Class restartClass = null;

    public static void checkDecorView(Activity activity) {
        if (isAndroidM) {
            try {
                ensureDecorView(activity);
            } catch (Throwable e) {
                retryEnsureDecorView(activity, 0, e);
            }
        }
    }

    public static void ensureDecorView(Activity activity) throws Exception {
        View view;
        Window window;
        if (activity == null || (window = activity.getWindow()) == null) {
            view = null;
        } else {
            view = window.getDecorView();
        }
        if (view == null) {
            throw new Exception("activity decorView create fail:" + activity);
        }
        if (!decorViewChecked) {
            decorViewChecked = true;
            try {
                KeyValueStore.getStore("setting").putInt("decor_view_try_launch_key", 0);
            } catch (Throwable th) {
                Logger.reportCrash(5, th);
            }
        }
    }

    /**
     * i counts retries already made, so starting at 0 gives five more attempts. Each failure
     * passes its own exception on, so tryRestartApp reports the latest one.
     */
    public static void retryEnsureDecorView(Activity activity, int i, Throwable th) {
        if (i < 5) {
            int i2 = i + 1;
            try {
                ensureDecorView(activity);
                return;
            } catch (Exception e) {
                retryEnsureDecorView(activity, i2, e);
                return;
            }
        }
        // Any exception from reporting or restarting is dropped, so the caller returns normally.
        try {
            tryRestartApp(activity, th);
        } catch (Exception unused) {
        }
    }

    // The launch attempt counter survives restarts; after three attempts the app only reports and exits.
    public static void tryRestartApp(Activity activity, Throwable th) throws JSONException {
        // With a stored value of 2, this call saves 3 and restarts; the next failure reads 3 and
        // exits instead.
        int i = KeyValueStore.getStore("setting").getInt("decor_view_try_launch_key", 0);
        if (i >= 3) {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("tryLaunchTimes", i);
            Logger.reportAppError(Log.getStackTraceString(th), 6, "", jSONObject);
            killApp(activity);
            return;
        }
        try {
            KeyValueStore.getStore("setting").putInt("decor_view_try_launch_key", i + 1);
        } catch (Throwable th2) {
            // If the counter cannot be saved, the app reports and exits rather than restart,
            // because an unsaved count would never reach the limit.
            Logger.reportCrash(5, th2);
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("tryLaunchTimes", i);
            Logger.reportAppError(Log.getStackTraceString(th), 6, "", jSONObject2);
            killApp(activity);
            return;
        }
        if (activity != null && restartClass != null) {
            Intent intent = new Intent(activity, restartClass);
            intent.setFlags(268468224);
            activity.startActivity(intent);
            Log.e("DecorViewIsNullHandler", "restartApp:");
        }
        // The current process always ends here, whether or not a restart activity was started.
        killApp(activity);
    }

    /**
     * Finishes the activity when present, then kills this process; a failure is reported, not
     * thrown.
     */
    public static void killApp(Activity activity) {
        try {
            if (activity != null) {
                activity.finish();
            }
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            Logger.reportCrash(5, e);
        }
    }
}
