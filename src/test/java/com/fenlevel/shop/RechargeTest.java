package com.fenlevel.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenlevel.AppRun;
import com.fenlevel.ApplicationInit;
import com.fenlevel.home.MainActivity;
import com.ralmetix.app.iCDPayGooglePlayPay;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

// Recharge and subscribe as a user does: from the start, Me, then Top up; the shop lists
// the catalogue's coin packs and subscription, and each tapped product is ordered from the payment
// server and handed to Google Play Billing, which has no Play Store here and answers unpaid.
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class RechargeTest {
    @Test(timeout = 300_000)
    public void aCoinPackAndASubscriptionReachGooglePlayAndEndUnpaid() throws Exception {
        AppRun app = new AppRun();
        app.home();
        app.waitForTexts(texts -> texts.contains("Me"));
        app.tap("Me");
        app.waitForTexts(texts -> texts.contains("My wallet"));
        app.tap("My wallet");
        app.waitForTexts(texts -> texts.contains("Recharge"));
        app.tap("Recharge");
        app.waitFor(RechargeActivity.class);
        List<String> shop = app.waitForTexts(texts -> texts.contains("Weekly VIP"));
        assertTrue(shop.toString(), shop.containsAll(List.of("100 coins", "US$0.99", "500 coins", "US$4.99", "Weekly VIP", "US$2.99")));

        buy(app, "100 coins", "coins_100", "inapp");
        buy(app, "Weekly VIP", "vip_weekly", "subs");
        assertEquals(List.of("coins_100", "vip_weekly"), app.backend.payOrders());
    }

    // The product's pay screen asks Play, whose failure it shows; back then leads to the shop.
    private static void buy(AppRun app, String product, String playProduct, String playType) throws Exception {
        ShadowToast.reset();
        app.tap(product);
        iCDPayGooglePlayPay pay = (iCDPayGooglePlayPay) app.waitFor(iCDPayGooglePlayPay.class);
        assertEquals(playProduct, pay.itemId);
        assertEquals(playType, pay.getProductType());
        app.waitForTexts(texts -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Ipay app init failed:billing service disconnected", ShadowToast.getTextOfLatestToast());
        app.pressBack();
        app.waitFor(RechargeActivity.class);
    }
}
