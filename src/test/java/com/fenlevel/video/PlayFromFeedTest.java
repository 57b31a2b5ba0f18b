package com.fenlevel.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenlevel.AppRun;
import com.fenlevel.ApplicationInit;
import com.fenlevel.R;
import com.fenlevel.home.MainActivity;
import com.fenlevel.player.VideoPlayerView;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

// Watching a series as a user starts it: from the start, the for-you feed's bar under the playing
// series opens the player on its first episode, whose activity banner leads back to the feed.
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class PlayFromFeedTest {
    @Test(timeout = 300_000)
    public void theFeedsBarOpensThePlayerOnTheFirstEpisode() throws Exception {
        AppRun app = new AppRun();
        app.home();
        app.waitForTexts(texts -> texts.contains("EP 1/EP 8"));
        app.tap("EP 1/EP 8");

        assertEquals(VideoPlayerActivity.class, app.waitFor(VideoPlayerActivity.class).getClass());
        // As its time runs, the lines of its subtitle file (fetched, decrypted and parsed by the
        // app) show in turn.
        List<String> lines = List.of("Ten years ago, they took everything from us.", "Today, I take it back.", "Who are you?");
        List<String> texts = app.waitForTexts(now -> now.stream().anyMatch(lines::contains));
        assertTrue(texts.toString(), texts.stream().anyMatch(lines::contains));

        // Its controls carry the play page's activity banner (getPlayPageResourceBit), which opens
        // its link: the feed, starting at the third series.
        PlayerChoicesTest.tapOnControls(app, () -> app.tap(R.id.act_pager_float_im));
        app.waitFor(MainActivity.class);
        texts = app.waitForTexts(now -> now.contains("EP 1/EP 5"));
        assertTrue(texts.toString(), texts.contains("Love in the Palace"));
    }

    // The feed's series stops playing while the app is in the background, and plays on when the
    // user comes back to it.
    @Test(timeout = 300_000)
    public void theFeedStopsInTheBackgroundAndPlaysOnReturn() throws Exception {
        AppRun app = new AppRun();
        app.home();
        app.waitForTexts(texts -> texts.contains("EP 1/EP 8"));
        for (int step = 0; step < 20 && !feedPlays(app); step++) app.passTime(Duration.ofMillis(300));
        assertTrue("the feed doesn't play", feedPlays(app));
        app.toBackground();
        app.passTime(Duration.ofSeconds(1));
        assertFalse("the feed plays in the background", feedPlays(app));
        app.toForeground();
        app.passTime(Duration.ofSeconds(1));
        assertTrue("the feed doesn't play on return", feedPlays(app));
    }

    private static boolean feedPlays(AppRun app) throws Exception {
        boolean[] plays = new boolean[1];
        AppRun.onMain(() -> {
            VideoPlayerView player = AppRun.find(app.top().getWindow().getDecorView(), view -> view instanceof VideoPlayerView);
            plays[0] = player != null && player.isPlaying();
        });
        return plays[0];
    }
}
