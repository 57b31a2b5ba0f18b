package com.fenlevel.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenlevel.AppRun;
import com.fenlevel.ApplicationInit;
import com.ralmetix.app.iCDPayGooglePlayPay;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

// The remove-ads offer in the player: back from the background to the player, the warm-start
// ad pauses it and then offers to remove ads there; the offer's button pays from the player, which
// hands the VIP subscription to Google Play Billing.
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class PlayerRemoveAdsOfferTest {
    @Test(timeout = 300_000)
    public void theWarmStartAdOffersToRemoveAdsInThePlayer() throws Exception {
        AppRun app = new AppRun();
        app.openPlayer(0, "EP 1/EP 8");
        app.toBackground();
        app.passTime(Duration.ofSeconds(30));
        app.toForeground();
        List<String> offer = app.waitForTexts(texts -> texts.contains("Tired of ads?"));
        assertTrue(offer.toString(), offer.contains("No open-screen ads, no ads between episodes"));
        assertTrue(app.top() instanceof VideoPlayerActivity);
        app.tap("Remove ads");
        iCDPayGooglePlayPay pay = (iCDPayGooglePlayPay) app.waitFor(iCDPayGooglePlayPay.class);
        assertEquals("vip_weekly", pay.itemId);
        assertEquals("subs", pay.getProductType());
    }
}
