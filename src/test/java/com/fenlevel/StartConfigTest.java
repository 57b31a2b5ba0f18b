package com.fenlevel;

import static org.junit.Assert.assertTrue;

import com.appsflyer.AppsFlyerProperties;
import com.facebook.FacebookSdk;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.fenlevel.home.MainActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

// The app's start: the home screen's start fetches the app's config, the collector
// (ShenNong) its own from this machine; and the config applies where the app reads it: the player
// follows a series once the config's episode count is reached (autoFollowEpisNum 1: the first).
// The start initializes the registered analytics services in their order: Firebase's (its
// remote config fetched at most hourly), AppsFlyer's (the device as its user) and Facebook's.
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class StartConfigTest {
    @Test(timeout = 300_000)
    public void theStartFetchesTheConfigAndThePlayerAppliesIt() throws Exception {
        AppRun app = new AppRun();
        app.home();
        List<String> configs = List.of("account/app/nacos/client/config 200", "account/app/config/getConfig 200",
                "shengnong/api/collection/downByDeviceId 200");
        app.waitForTexts(texts -> app.backend.served.containsAll(configs));
        assertTrue(app.backend.served.toString(), app.backend.served.containsAll(configs));
        app.waitForTexts(texts -> FacebookSdk.isInitialized());
        assertTrue(FacebookSdk.isInitialized());
        assertTrue(AppsFlyerProperties.getInstance().getString(AppsFlyerProperties.APP_USER_ID) != null);
        assertTrue(FirebaseRemoteConfig.getInstance().getInfo().getConfigSettings().getMinimumFetchIntervalInSeconds() == 3600);

        app.openPlayer(0, "EP 1/EP 8");
        app.waitForTexts(texts -> app.backend.served.contains("account/app/follow/add 200"));
        assertTrue(app.backend.served.toString(), app.backend.served.contains("account/app/follow/add 200"));
    }
}
