package com.fenlevel.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenlevel.AppRun;
import com.fenlevel.ApplicationInit;
import com.fenlevel.R;
import com.fenlevel.video.adapter.WatchVideoHolder;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.tormelin.advertise.AdvertiseAttachActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLog;

// Unlocking by a rewarded ad: the second series' first locked episode (3 of 6) offers an ad;
// its tap shows the rewarded ad (the Mobile Ads stand-in fills it), whose reward is reported as
// watched and unlocks the episode, which then plays. The coins buy episodes 4 and 5 as they come
// (the next is bought by default): reaching episode 5 is an achievement that the analytics services
// get, Facebook's as an app event. Episode 6 is then more than the coins left: its top-up
// panel offers the ad too, whose block a finger taps, and the ad unlocks it.
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class UnlockWithAdTest {
    @Test(timeout = 300_000)
    public void aRewardedAdUnlocksTheEpisode() throws Exception {
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        AppRun app = new AppRun();
        VideoPlayerActivity player = (VideoPlayerActivity) app.openPlayer(1, "EP 1/EP 6");
        WatchEpisodesTest.swipeTo(app, player, 2);
        String watchAd = "<img> Watch an ad to unlock";
        app.waitForTexts(texts -> texts.contains(watchAd));
        int before = app.backend.served.size();

        app.tap(watchAd);
        assertEquals(AdvertiseAttachActivity.class, app.waitFor(AdvertiseAttachActivity.class).getClass());
        app.waitForTexts(texts -> player.playbackController.currentHolder instanceof WatchVideoHolder);
        assertTrue(player.playbackController.currentHolder instanceof WatchVideoHolder);
        assertEquals(2, WatchEpisodesTest.page(player));
        List<String> all = List.copyOf(app.backend.served);
        List<String> served = all.subList(before, all.size());
        assertTrue(served.toString(), served.contains("account/app/watchTask/watchReport 200"));

        WatchEpisodesTest.swipeTo(app, player, 4);
        app.waitForTexts(texts -> achievementLogged());
        assertTrue(achievementLogged());

        app.swipeUp();
        String refused = "Not enough coins: top up to unlock this episode";
        List<String> topUp = app.waitForTexts(texts -> texts.contains(refused));
        assertTrue(topUp.toString(), topUp.containsAll(List.of(refused, watchAd)));
        assertEquals(5, WatchEpisodesTest.page(player));
        before = app.backend.served.size();

        app.tap(R.id.btn_ad);
        assertEquals(AdvertiseAttachActivity.class, app.waitFor(AdvertiseAttachActivity.class).getClass());
        List<String> unlocked = app.waitForTexts(texts -> player.playbackController.currentHolder instanceof WatchVideoHolder);
        assertTrue(player.playbackController.currentHolder instanceof WatchVideoHolder);
        assertEquals(5, WatchEpisodesTest.page(player));
        assertFalse(unlocked.toString(), unlocked.contains(refused));
        all = List.copyOf(app.backend.served);
        assertTrue(all.subList(before, all.size()).toString(), all.subList(before, all.size()).contains("account/app/watchTask/watchReport 200"));
    }

    /** Whether Facebook's app events logger has logged reaching episode 5. */
    static boolean achievementLogged() {
        return ShadowLog.getLogsForTag("FacebookSDK.AppEvents").stream()
                .anyMatch(log -> log.msg.contains("fb_mobile_achievement_unlocked"));
    }
}
