package com.fenlevel.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenlevel.AppRun;
import com.fenlevel.ApplicationInit;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

// Watching a series: from the feed the player opens on episode 1; when it ends episode 2
// plays; the free episodes follow as the user swipes up, and the first locked one (4 of 8) shows
// its price and the viewer's balance.
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class WatchEpisodesTest {
    @Test(timeout = 300_000)
    public void episodesFollowOneAnotherUpToTheLockedOne() throws Exception {
        AppRun app = new AppRun();
        VideoPlayerActivity player = (VideoPlayerActivity) app.openPlayer(0, "EP 1/EP 8");

        // Episode 1 plays to its end (a minute), then episode 2 takes over.
        app.waitForTexts(texts -> page(player) == 1);
        assertEquals(1, page(player));
        app.swipeUp();
        app.waitForTexts(now -> page(player) == 2);
        app.passTime(java.time.Duration.ofSeconds(3));
        app.swipeUp();
        app.waitForTexts(now -> page(player) == 3);
        List<String> texts = app.waitForTexts(now -> now.contains("Unlock this episode for 60 coins"));
        assertEquals(3, page(player));
        assertTrue(texts.toString(), texts.contains("Top up 0 coins | 100 bonus"));
        assertTrue(app.backend.served.contains("account/app/episHistory/save 200"));
    }

    /** Swipes the player up to the episode page [page] (its own episodes may have moved it on already). */
    static void swipeTo(AppRun app, VideoPlayerActivity player, int page) throws Exception {
        while (page(player) < page) {
            app.swipeUp();
            app.passTime(java.time.Duration.ofSeconds(2));
        }
    }

    /** The episode page that the player shows (its pager's position). */
    public static int page(VideoPlayerActivity player) {
        int[] page = new int[1];
        try {
            AppRun.onMain(() -> page[0] = player.playbackController.layout.forYouLayout.viewPager.getCurrentItem());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return page[0];
    }
}
