/*
 * The collector's set-up and state: the application, the app's description (appInfo: version,
 * app id, language, channel, package, core version) and the device's (sysInfo: model, system,
 * battery), the user's parameters, the session id, how often the server config is asked for, and
 * where events are reported (callback). logEnabled turns the collector's debug log on.
 */
package com.tormelin.shennong;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Build;

import com.tormelin.shennong.trace.IReportCallback;
import com.tormelin.shennong.utils.AppUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public final class AppInfoHolder {
    private Application application;
    /**
     * A random UUID fixed when the holder is built; ShenNong.config is created once, so every
     * event in a process shares one session id.
     */
    private final String sessionId = UUID.randomUUID().toString();
    private int platform;
    /**
     * The default is 60000 ms, so the server config is asked for at most once a minute unless
     * setInterval changes it.
     */
    private long interval = 60000L;
    private IReportCallback callback;
    private boolean backgroundUpdate = true;
    private boolean enable = true;

    public final AppInfo appInfo = new AppInfo(this);
    public final SysInfo sysInfo = new SysInfo(this);
    public final Params params = new Params();

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    /**
     * Returns the same Application as getApplication. It is null until setApplication runs, and
     * then AppInfo.load and SysInfo.loadBattery skip everything that needs a context.
     */
    public Application getContext() {
        return application;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Returns the same id as getSessionId, under the spelling that some callers use.
     */
    public String getSeesionId() {
        return sessionId;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    /**
     * The flag is not stored here; it reads and writes AppUtil's debug flag, which LogUtil also
     * reads, so setting it switches the collector's debug and info lines.
     */
    public boolean getLogEnabled() {
        return AppUtil.INSTANCE.isDebug();
    }

    public void setLogEnabled(boolean logEnabled) {
        AppUtil.INSTANCE.setDebug(logEnabled);
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    /** The least time between two requests of the server config, in ms. */
    public int getRequestIntervalTime() {
        // A narrowing cast of interval: the default 60000 stays 60000.
        return (int) interval;
    }

    public IReportCallback getCallback() {
        return callback;
    }

    public void setCallback(IReportCallback callback) {
        this.callback = callback;
    }

    /** Whether the server config is asked for again when the app goes to the background. */
    public boolean isBackgroundUpdate() {
        return backgroundUpdate;
    }

    public void setBackgroundUpdate(boolean backgroundUpdate) {
        this.backgroundUpdate = backgroundUpdate;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void report(String event, Map data) {
        // Reading callback once into a local means a setCallback(null) made between the check and
        // the call cannot cause a null call; with no callback, the event is dropped.
        IReportCallback cb = callback;
        if (cb != null) {
            cb.onReport(event, data);
        }
    }

    public void reportEvent(String event, Map data) {
        // reportEvent and logEvent do exactly what report does.
        report(event, data);
    }

    public void logEvent(String event, Map data) {
        report(event, data);
    }

    public static JSONObject toJson(Map<String, ?> map) {
        // A null map gives an empty JSONObject; otherwise the map's entries become the object's
        // fields.
        return map == null ? new JSONObject() : new JSONObject(map);
    }

    /** The user's parameters that the server config sets. */
    public static final class Params {
        /**
         * appId, language and channel are filled by AppInfo's setters, together with the same keys
         * in AppInfo.datas; userId is set only directly.
         */
        public String appId;
        public String userId;
        public String language;
        public String channel;
    }

    /** The app's description, sent with each request. */
    public static final class AppInfo {
        private final AppInfoHolder holder;
        /**
         * Keys accumulate through the setters and load, and each later write under a key replaces
         * the earlier value.
         */
        private final HashMap<String, Object> datas = new HashMap<>();

        AppInfo(AppInfoHolder holder) {
            this.holder = holder;
        }

        public HashMap<String, Object> getDatas() {
            return datas;
        }

        public void setCorever(String corever) {
            datas.put("corever", corever);
        }

        public void setAppId(String appId) {
            // Writes both the request map and params, so the two copies of the app id stay the
            // same.
            datas.put("appId", appId);
            holder.params.appId = appId;
        }

        public void setLanguage(String language) {
            datas.put("language", language);
            holder.params.language = language;
        }

        public void setChannel(String channel) {
            datas.put("channel", channel);
            holder.params.channel = channel;
        }

        public void setPkgName(String pkgName) {
            datas.put("pkgName", pkgName);
        }

        /** Adds the app's version and platform. */
        public void load() {
            Context context = holder.getContext();
            // The platform is written before the context check, so the map has it even without an
            // application; it is the value from setPlatform, or 0 if that was never called.
            datas.put("platform", holder.platform);
            if (context == null) {
                return;
            }
            try {
                // Any failure to read the package leaves versionName and versionCode unset, and
                // load still returns normally.
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                datas.put("versionName", info.versionName);
                datas.put("versionCode", info.getLongVersionCode());
            } catch (Exception ignored) {
            }
        }
    }

    /** The device's description, sent with each request. */
    public static final class SysInfo {
        private final AppInfoHolder holder;
        private final HashMap<String, Object> datas = new HashMap<>();

        SysInfo(AppInfoHolder holder) {
            this.holder = holder;
        }

        public HashMap<String, Object> getDatas() {
            return datas;
        }

        public void load() {
            // Reads only Build constants, so repeated calls rewrite the same four keys with the
            // same values.
            datas.put("brand", Build.BRAND);
            datas.put("model", Build.MODEL);
            datas.put("osVersion", Build.VERSION.RELEASE);
            datas.put("sdkInt", Build.VERSION.SDK_INT);
        }

        /** Adds the battery level in percent, when the system tells it. */
        public void loadBattery() {
            Context context = holder.getContext();
            if (context == null) {
                return;
            }
            // Registering a null receiver for this sticky broadcast returns the last battery
            // intent without registering anything, so nothing has to be unregistered.
            Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (battery != null) {
                int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                // Example: level 45 with scale 100 gives 45, and level 3 with scale 4 gives 75; a
                // missing extra reads -1 and the battery key is left out.
                if (level >= 0 && scale > 0) {
                    datas.put("battery", level * 100 / scale);
                }
            }
        }
    }
}
