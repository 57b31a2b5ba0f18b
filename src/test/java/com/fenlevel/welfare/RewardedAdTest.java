package com.fenlevel.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import com.fenlevel.AppRun;
import com.fenlevel.ApplicationInit;
import com.fenlevel.home.MainActivity;
import com.tormelin.advertise.AdvertiseAttachActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;

// A rewarded ad where a screen offers one: the Rewards tab's ad task loads the ad, which
// shows on its own screen (the Mobile Ads stand-in's), and once it closes its reward is reported;
// its events (load, reward, close) reach the analytics services, Firebase Analytics among them.
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class, shadows = RewardedAdTest.FirebaseEvents.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class RewardedAdTest {
    /** Firebase Analytics keeps nothing here (no Play services): the events that it is handed. */
    @Implements(FirebaseAnalytics.class)
    public static class FirebaseEvents {
        public static final List<String> logged = new CopyOnWriteArrayList<>();

        @Implementation
        protected void logEvent(String name, Bundle params) {
            logged.add(name);
        }
    }

    @Test(timeout = 300_000)
    public void theAdTaskShowsARewardedAd() throws Exception {
        AppRun app = new AppRun();
        app.home();
        app.waitForTexts(texts -> texts.contains("Rewards"));
        app.tap("Rewards");
        app.waitForTexts(texts -> texts.contains("Watch an ad"));
        app.tap("Watch");
        assertEquals(AdvertiseAttachActivity.class, app.waitFor(AdvertiseAttachActivity.class).getClass());
        assertEquals(MainActivity.class, app.waitFor(MainActivity.class).getClass());
        app.waitForTexts(texts -> app.backend.served.contains("account/app/watchTask/watchReport 200"));
        assertTrue(app.backend.served.toString(), app.backend.served.contains("account/app/watchTask/watchReport 200"));
        List<String> adEvents = List.of("admob_ad_load_success", "admob_reward_earn", "admob_ad_close");
        app.waitForTexts(texts -> FirebaseEvents.logged.containsAll(adEvents));
        assertTrue(FirebaseEvents.logged.toString(), FirebaseEvents.logged.containsAll(adEvents));
    }
}
