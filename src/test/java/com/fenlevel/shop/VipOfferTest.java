/*
 * Walks from the home to the Me tab through AppRun, waiting on the screen's texts at each step
 * rather than on fixed time. It then checks that the shop opened from the card shows the
 * subscription's name, price and description together.
 */
package com.fenlevel.shop;

import static org.junit.Assert.assertTrue;

import com.fenlevel.AppRun;
import com.fenlevel.ApplicationInit;
import com.fenlevel.home.MainActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

// The VIP offer as a user meets it: from the start, the Me tab's ad-free card, which opens the shop
// with the VIP subscription.
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class VipOfferTest {
    @Test(timeout = 300_000)
    public void theAdFreeCardOffersTheVipSubscription() throws Exception {
        AppRun app = new AppRun();
        app.home();
        app.waitForTexts(texts -> texts.contains("Me"));
        app.tap("Me");
        List<String> me = app.waitForTexts(texts -> texts.contains("Go ad-free"));
        assertTrue(me.toString(), me.contains("Weekly VIP: no ads, every episode"));
        app.tap("Go ad-free");
        app.waitFor(RechargeActivity.class);
        // All three texts must be on screen at once, so the wait ends only when the subscription's
        // row has fully loaded.
        List<String> vip = List.of("Weekly VIP", "US$2.99", "No ads, all episodes for 7 days");
        List<String> shop = app.waitForTexts(texts -> texts.containsAll(vip));
        assertTrue(shop.toString(), shop.containsAll(vip));
    }
}
