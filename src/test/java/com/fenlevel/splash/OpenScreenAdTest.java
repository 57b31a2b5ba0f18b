package com.fenlevel.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenlevel.AppRun;
import com.fenlevel.ApplicationInit;
import com.fenlevel.home.MainActivity;
import com.fenlevel.welfare.RewardedAdTest;
import com.ralmetix.app.iCDPayGooglePlayPay;
import com.tormelin.advertise.AdvertiseAttachActivity;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

// The open-screen ad and the remove-ads offer after it: the first start shows the
// splash's ad (the Mobile Ads stand-in's, on its own screen) and then the home; going to the
// background preloads the warm-start ad, which shows over the home once the ad config's interval
// between two open-screen ads (30 s) has passed; when it closes, the remove-ads offer loaded
// meanwhile shows, and its button hands the VIP subscription to Google Play Billing (unpaid here).
// The warm-start ad's load events reach the analytics services as the splash ad's do.
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class, shadows = RewardedAdTest.FirebaseEvents.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class OpenScreenAdTest {
    @Test(timeout = 300_000)
    public void theWarmStartAdOffersToRemoveAds() throws Exception {
        AppRun app = new AppRun();
        assertEquals(AdvertiseAttachActivity.class, app.waitFor(AdvertiseAttachActivity.class).getClass());
        assertEquals(MainActivity.class, app.home().getClass());
        app.passTime(Duration.ofSeconds(2));
        List<String> loadEvents = List.of("admob_ad_request", "admob_ad_load_success");
        assertTrue(RewardedAdTest.FirebaseEvents.logged.toString(), RewardedAdTest.FirebaseEvents.logged.containsAll(loadEvents));
        RewardedAdTest.FirebaseEvents.logged.clear();

        app.toBackground();
        app.passTime(Duration.ofSeconds(30));
        assertTrue(app.backend.served.toString(), app.backend.served.contains("account/app/watchTask/adConfigs 200"));
        app.toForeground();
        List<String> offer = app.waitForTexts(texts -> texts.contains("Tired of ads?"));
        assertTrue(offer.toString(), offer.containsAll(List.of("Tired of ads?", "No open-screen ads, no ads between episodes")));
        assertTrue(RewardedAdTest.FirebaseEvents.logged.toString(), RewardedAdTest.FirebaseEvents.logged.containsAll(loadEvents));
        app.tap("Remove ads");
        iCDPayGooglePlayPay pay = (iCDPayGooglePlayPay) app.waitFor(iCDPayGooglePlayPay.class);
        assertEquals("vip_weekly", pay.itemId);
        app.waitForTexts(texts -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Ipay app init failed:billing service disconnected", ShadowToast.getTextOfLatestToast());
    }
}
