package com.fenlevel.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenlevel.AppRun;
import com.fenlevel.ApplicationInit;
import com.fenlevel.R;
import com.fenlevel.home.MainActivity;
import com.fenlevel.video.VideoPlayerActivity;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

// Earning coins from tasks as a user does: the Rewards tab lists its tasks; its ad task pays
// for each rewarded ad up to its daily limit; the episodes task's Go leads to the for-you feed, two
// episodes watched in the player are reported, and the episodes task then pays what it says.
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class EarnCoinsTest {
    @Test(timeout = 300_000)
    public void theTasksPayTheirCoins() throws Exception {
        AppRun app = new AppRun();
        app.home();
        app.waitForTexts(texts -> texts.contains("Rewards"));
        app.tap("Rewards");
        List<String> tasks = List.of("Watch an ad", "+50 bonus", "Watch", "Watch 2 episodes", "+30 bonus", "Go");
        List<String> texts = app.waitForTexts(now -> now.containsAll(tasks));
        assertTrue(texts.toString(), texts.containsAll(tasks));
        app.tap("Check in +10");
        app.waitForTexts(now -> now.contains("Checked in: day 1"));
        app.tap(R.id.iv_close);

        // Ten coins an ad, five a day: then the task is done and its button goes. Back from the
        // first ad, the home pops up its limited-time coin offer: Back closes it.
        app.tap("Watch");
        app.closeCoinOffer();
        for (int tap = 0; tap < 15 && reports(app, "watchReport") < 5; tap++) {
            app.tap("Watch");
            app.passTime(Duration.ofSeconds(2));
        }
        texts = app.waitForTexts(now -> !now.contains("Watch"));
        assertEquals(texts.toString(), 5, reports(app, "watchReport"));
        assertEquals("160", WelfareLiveData.instance.getValue().getBonusStr());

        // The episodes task's Go goes back to the home's first tab, the for-you feed. Two episodes
        // watched in the player, each till a swipe to another; then its earn badge opens the
        // Rewards page, where the episodes task pays. The list takes one tap each 800 ms of real
        // time (each step of passTime sleeps 100 ms): the last Watch must be that long ago.
        app.passTime(Duration.ofSeconds(3));
        app.tap("Go");
        texts = app.waitForTexts(now -> now.contains("EP 1/EP 8"));
        assertTrue(texts.toString(), texts.contains("EP 1/EP 8") && !texts.contains("Watch 2 episodes"));
        app.tap("EP 1/EP 8");
        app.waitFor(VideoPlayerActivity.class);
        app.passTime(Duration.ofSeconds(10));
        app.swipeUp();
        app.passTime(Duration.ofSeconds(10));
        app.swipeDown();
        app.passTime(Duration.ofSeconds(2));
        // The earn badge is its ring (its coin has no picture).
        app.tap(R.id.progress_bar);
        texts = app.waitForTexts(now -> now.contains("Claim"));
        assertTrue(texts.toString() + app.backend.served, texts.contains("Claim"));
        app.tap("Claim");
        texts = app.waitForTexts(now -> !now.contains("Claim"));
        assertEquals(texts.toString(), "190", WelfareLiveData.instance.getValue().getBonusStr());
    }

    private static long reports(AppRun app, String path) {
        return app.backend.served.stream().filter(p -> p.equals("account/app/watchTask/" + path + " 200")).count();
    }
}
