package com.fenlevel.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenlevel.AppRun;
import com.fenlevel.ApplicationInit;
import com.fenlevel.video.adapter.WatchVideoHolder;
import com.ralmetix.app.iCDPayGooglePlayPay;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

// Unlocking with coins: a new viewer's 100 reward coins buy episode 4 (60 coins), which then
// plays; episode 5 is refused for want of coins and shows the top-up panel with its packs' coins and
// bonus, and Back there the batch offer.
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class UnlockWithCoinsTest {
    @Test(timeout = 300_000)
    public void coinsUnlockAnEpisodeAndTheirLackOffersTheTopUp() throws Exception {
        AppRun app = new AppRun();
        VideoPlayerActivity player = buyTheFourthEpisode(app);
        assertTrue(app.backend.served.toString(), app.backend.served.contains("account/app/wallet/buyEpis 200"));
        assertTrue(player.playbackController.currentHolder instanceof WatchVideoHolder);
        assertFalse(app.texts().contains("Unlock this episode for 60 coins"));

        app.swipeUp();
        String refused = "Not enough coins: top up to unlock this episode";
        List<String> topUp = app.waitForTexts(texts -> texts.contains(refused) && texts.contains("+150 bonus"));
        assertTrue(topUp.toString(), topUp.containsAll(List.of(refused, "100 coins", "+20 bonus", "500 coins", "+150 bonus")));
        assertEquals(4, WatchEpisodesTest.page(player));

        // Back there offers the rest of the series as a batch (getBatchPurchas), whose button buys
        // the coin pack that the player was offered when it bought episode 4 (getBackRecommend).
        app.pressBack();
        List<String> batch = app.waitForTexts(texts -> texts.contains("Keep watching 4 episodes"));
        assertTrue(batch.toString(), batch.containsAll(List.of("Unlock the rest of the series", "Keep watching 3 episodes", "33% extra", "EP 5-8")));
        app.tap("EP 5-8");
        assertEquals("coins_100", ((iCDPayGooglePlayPay) app.waitFor(iCDPayGooglePlayPay.class)).itemId);
    }

    /** From the start: the first series' player, on its episode 4 unlocked by the Unlock button, which plays it. */
    static VideoPlayerActivity buyTheFourthEpisode(AppRun app) throws Exception {
        VideoPlayerActivity player = (VideoPlayerActivity) app.openPlayer(0, "EP 1/EP 8");
        WatchEpisodesTest.swipeTo(app, player, 3);
        app.waitForTexts(texts -> texts.contains("Unlock"));
        assertEquals(3, WatchEpisodesTest.page(player));
        app.tap("Unlock");
        app.waitForTexts(texts -> app.backend.served.contains("account/app/wallet/buyEpis 200")
                && player.playbackController.currentHolder instanceof WatchVideoHolder && !texts.contains("Unlock"));
        return player;
    }
}
