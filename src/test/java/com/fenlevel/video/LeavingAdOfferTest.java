/*
 * Opens the player through AppRun.openPlayer on the series whose bar reads EP 1/EP 6, checks that
 * the remove-ads limit was fetched, then presses Back once before the watched ad and once after
 * it. The served list's size, taken before the tap, marks where the ad's own requests begin. The
 * report check only looks at requests made after that point.
 */
package com.fenlevel.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenlevel.AppRun;
import com.fenlevel.ApplicationInit;
import com.fenlevel.home.MainActivity;
import com.tormelin.advertise.AdvertiseAttachActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

// The offers when the player is left: the second series offers a rewarded ad against its
// inter-screen ads (asked for when the player opens, getRemoveInterAd); its ad is watched and
// reported, and Back then leaves.
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class LeavingAdOfferTest {
    @Test(timeout = 300_000)
    public void theAdSeriesOffersARewardedAdOnLeaving() throws Exception {
        AppRun app = new AppRun();
        app.openPlayer(1, "EP 1/EP 6");
        assertTrue(app.backend.served.toString(), app.backend.served.contains("account/app/limit/frequency/getRemoveInterAd 200"));
        app.pressBack();
        List<String> offer = app.waitForTexts(texts -> texts.contains("<img> Watch an ad"));
        assertTrue(offer.toString(), offer.containsAll(List.of("Fewer ads", "<img> Watch an ad")));
        // Requests up to here are left out of the watchReport check below.
        int before = app.backend.served.size();

        app.tap("<img> Watch an ad");
        assertEquals(AdvertiseAttachActivity.class, app.waitFor(AdvertiseAttachActivity.class).getClass());
        // The wait ends only once the ad screen has closed back to the player and the offer is
        // gone.
        app.waitForTexts(texts -> app.top() instanceof VideoPlayerActivity && !texts.contains("Fewer ads"));
        List<String> served = List.copyOf(app.backend.served);
        assertTrue(served.toString(), served.subList(before, served.size()).contains("account/app/watchTask/watchReport 200"));
        app.pressBack();
        assertEquals(MainActivity.class, app.waitFor(MainActivity.class).getClass());
    }
}
