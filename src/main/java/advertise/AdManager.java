/*
 * Owns the single ad SDK group and the rules for which SDK APIs it holds. getOrCreateGroup builds
 * the group lazily and reads the downgrade flag once. If not downgraded, it loads AdvertiseApi
 * implementations through ServiceLoader, filtered by the saved SDK type. If downgraded, it reports
 * an AdControl event and builds the group with no APIs. requestAdvertise2 goes through that
 * method, so the first request creates and initializes the group. filterApis later removes and
 * destroys APIs the saved type no longer allows, but never adds any.
 */
package advertise;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cd.ads.AdCodeConfig;
import com.tormelin.advertise.AdSdkType;
import com.tormelin.advertise.AdvertiseApi;
import com.tormelin.advertise.AdvertiseFactory.AdvertiseGroupImpl;
import com.fenlevel.ConsentCallback;
import com.fenlevel.account.AdFlowController;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

import org.json.JSONObject;

import analytics.Logger;
import app.view.cache.EventBus;
import report.ErrorReporter;
import storage.kv.KeyValueStore;

public abstract class AdManager {
    public static boolean initialized;

    public static boolean downGrade;

    public static ErrorReporter settings = null;

    /**
     * Default SDK type used when none is saved; 3 allows MAX only.
     */
    public static int sdkType = 3;
    public static final AdFlowController gdprCallback = new AdFlowController(18);

    public static boolean preloadEnabled;

    /** Set when a welfare task has sent the user on to another page. */
    public static boolean pageJumped;

    /** Whether a splash ad is loading through this manager; no second splash starts meanwhile. */
    public static boolean splashLoading;

    public static AdvertiseGroupImpl group;

    /**
     * Synchronized so that concurrent first callers cannot build two groups.
     */
    public static synchronized AdvertiseGroupImpl getOrCreateGroup() {
        if (!initialized) {
            downGrade = KeyValueStore.getStore("setting").getBoolean("KEY_ADVERTISE_DOWN_GRADE", false);
            // Writing the value back stores false under KEY_ADVERTISE_DOWN_GRADE when the key was
            // missing. The flag is read only once per process.
            KeyValueStore.getStore("setting").putBoolean("KEY_ADVERTISE_DOWN_GRADE", downGrade);
            initialized = true;
        }

        if (group == null) {
            ArrayList<AdvertiseApi> apis = new ArrayList<>();
            if (!downGrade) {
                loadApis(apis);
            } else {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("subtype", "realAdInit");
                    jsonObject.put("rule", "downGrade");
                    Logger.reportEventObject("AdControl", jsonObject);
                    int code = AdCodeConfig.code;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A downgraded group is built from an empty API list.
            group = new AdvertiseGroupImpl(apis);
            group.setGDPRUpdate(gdprCallback);

            long startTime = System.currentTimeMillis();
            // init receives the application context and a ConsentCallback holding the start time.
            group.init(EventBus.context, new ConsentCallback(startTime));
        }

        return group;
    }

    private static AdManager instance;

    /** The manager that ApplicationInit starts the ads through; its state is held in the statics. */
    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager() {
            };
        }
        return instance;
    }

    /**
     * Starts the ad SDKs of the saved SDK type: the group is built, which inits each SDK with the
     * app's context. Before the ad config has given a type (the first start), the first ad request
     * builds it, once the splash has applied that config. The app name and the listener
     * (ApplicationInit's AdmobCallbacks 28) are not read.
     */
    public void init(Context context, String appName, Object listener) {
        if (KeyValueStore.getStore("setting").contains("SAVE_SDK_TYPE")) {
            getOrCreateGroup();
        }
    }

    public static void loadApis(ArrayList<AdvertiseApi> apis) {
        ServiceLoader<AdvertiseApi> loader = ServiceLoader.load(AdvertiseApi.class);//get all apis
        int type = getSavedSdkType();//get sdk type from settings
        // Type 99 allows both SDKs, 1 allows only AdMob and 3 only MAX. For example, a saved 1
        // gives supportMax false, so MAX APIs are skipped while AdMob and other non-NONE SDKs are
        // kept. Any other value excludes both AdMob and MAX.
        boolean supportMax = type == 99 || type == 3;
        boolean supportAdmob = type == 99 || type == 1;

        for (AdvertiseApi api : loader) {//all apis
            if (api == null) {
                continue;
            }

            AdSdkType sdkType = api.getSupportSdk();
            if (sdkType == AdSdkType.NONE) {//NONE
                continue;
            }

            if ((sdkType == AdSdkType.ADMOB && !supportAdmob) || (sdkType == AdSdkType.MAX && !supportMax)) {//ADMOB or MAX
                continue;
            }

            apis.add(api);
        }
    }

    public static int getSavedSdkType() {
        return KeyValueStore.getStore("setting").getInt("SAVE_SDK_TYPE", sdkType);
    }

    public static boolean requestAdvertise2(
            @NonNull Context ctx, @NonNull AdRequest2 config, @Nullable Bundle extras,
            @Nullable AdCallback callback) {
        AdvertiseGroupImpl group =
                getOrCreateGroup();
        return group.requestAdvertise(
                ctx, config.sdkType, config.adType, config.gdsId, extras, callback);
    }

    public static void filterApis() {
        AdvertiseGroupImpl group = AdManager.group;
        if (group == null) {
            return;
        }

        ArrayList<AdvertiseApi> apis = group.getApis();
        int size = apis.size();
        // With one API or none, nothing is removed, even if the saved type disallows it.
        if (size <= 1) {
            return;
        }

        int type = AdManager.getSavedSdkType();
        boolean supportAdmob = type == 99 || type == 1;
        boolean supportMax = type == 99 || type == 3;

        // Disallowed APIs are collected first and removed after the loop, because removing from
        // the ArrayList while iterating it would throw ConcurrentModificationException.
        List<AdvertiseApi> toRemove = null;

        for (AdvertiseApi api : apis) {
            if ((api.getSupportSdk() == AdSdkType.ADMOB && !supportAdmob) ||
                    (api.getSupportSdk() == AdSdkType.MAX && !supportMax)) {
                if (toRemove == null) {
                    toRemove = new ArrayList<>();
                }

                toRemove.add(api);
            }
        }


        if (toRemove != null) {
            for (AdvertiseApi api : toRemove) {
                // Each removed API is destroyed before it leaves the group.
                api.destroy();
            }

            apis.removeAll(toRemove);
        }
    }
}
