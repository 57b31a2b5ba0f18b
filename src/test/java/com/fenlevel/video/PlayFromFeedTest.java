package com.fenlevel.video;

import static org.junit.Assert.assertEquals;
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

// Watching a series as a user starts it: from the start, the for-you feed's bar under the playing
// series opens the player on its first episode.
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class PlayFromFeedTest {
    @Test(timeout = 300_000)
    public void theFeedsBarOpensThePlayerOnTheFirstEpisode() throws Exception {
        AppRun app = new AppRun();
        app.waitFor(MainActivity.class);
        app.waitForTexts(texts -> texts.contains("EP 1/EP 8"));
        app.tap("EP 1/EP 8");

        assertEquals(VideoPlayerActivity.class, app.waitFor(VideoPlayerActivity.class).getClass());
        // As its time reaches 5 s, the line of its subtitle file for that time shows (fetched,
        // decrypted and parsed by the app).
        List<String> texts = app.waitForTexts(now -> now.contains("Today, I take it back."));
        assertTrue(texts.toString(), texts.contains("Today, I take it back."));
    }
}
