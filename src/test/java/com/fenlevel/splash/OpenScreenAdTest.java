package com.fenlevel.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenlevel.AppRun;
import com.fenlevel.ApplicationInit;
import com.fenlevel.home.MainActivity;
import com.tormelin.advertise.AdvertiseAttachActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

// The open-screen ad (J02): the first start shows the splash's ad (the Mobile Ads stand-in's, on
// its own screen) and then the home; back from the background once the ad config's interval
// between two open-screen ads (30 s) has passed, the warm-start ad shows over the home and leaves
// it when it closes.
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class OpenScreenAdTest {
    @Test(timeout = 300_000)
    public void theSplashAndTheWarmStartShowTheirAds() throws Exception {
        AppRun app = new AppRun();
        assertEquals(AdvertiseAttachActivity.class, app.waitFor(AdvertiseAttachActivity.class).getClass());
        assertEquals(MainActivity.class, app.waitFor(MainActivity.class).getClass());
        app.passTime(Duration.ofSeconds(2));

        app.toBackground();
        app.passTime(Duration.ofSeconds(30));
        assertTrue(app.backend.served.toString(), app.backend.served.contains("account/app/watchTask/adConfigs 200"));
        app.toForeground();
        assertEquals(AdvertiseAttachActivity.class, app.waitFor(AdvertiseAttachActivity.class).getClass());
        assertEquals(MainActivity.class, app.waitFor(MainActivity.class).getClass());
    }
}
