package com.fenlevel.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenlevel.AppRun;
import com.fenlevel.ApplicationInit;
import com.fenlevel.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

// The player's choices: the speed and the resolution from the controls' dialogs, and the
// episode sheet (opened from the series' reward tip), whose episode the player jumps to.
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class PlayerChoicesTest {
    @Test(timeout = 300_000)
    public void speedResolutionAndEpisodeSheet() throws Exception {
        AppRun app = new AppRun();
        VideoPlayerActivity player = (VideoPlayerActivity) app.openPlayer(0, "EP 1/EP 8");
        // The controls that the first page shows hide on their own; the thin bar brings them back.
        app.passTime(java.time.Duration.ofSeconds(5));

        tapOnControls(app, () -> app.tap("1.0X"));
        assertTrue(app.waitForTexts(texts -> texts.contains("1.5X")).containsAll(List.of("0.75X", "1.25X", "2.0X")));
        app.tap("1.5X");
        showControls(app);
        List<String> shown = app.waitForTexts(texts -> texts.contains("1.5X"));
        assertTrue(shown.toString(), shown.contains("1.5X"));
        assertEquals(1.5f, player.playbackController.videoPlayerView.getCurrentSpeed(), 0f);

        tapOnControls(app, () -> app.tap("720P"));
        app.waitForTexts(texts -> texts.contains("480P"));
        app.tap("480P");
        showControls(app);
        shown = app.waitForTexts(texts -> texts.contains("480P"));
        assertTrue(shown.toString(), shown.contains("480P"));

        app.tap("Episodes 0/8");
        List<String> sheet = app.waitForTexts(texts -> texts.contains("3"));
        assertTrue(sheet.toString(), sheet.contains("3"));
        app.tap("3");
        app.waitForTexts(texts -> WatchEpisodesTest.page(player) == 2);
        assertEquals(2, WatchEpisodesTest.page(player));
    }

    // The player's own threads can hide the controls between a look and a tap (on a loaded machine
    // again and again, as playback stalls and resumes): the tap is tried again with them shown again.
    static void tapOnControls(AppRun app, AppRun.Step tap) throws Exception {
        for (int attempt = 0; ; attempt++) {
            showControls(app);
            try {
                tap.run();
                return;
            } catch (AssertionError hidden) {
                if (attempt == 9) throw hidden;
            }
        }
    }

    // The controls hide a few seconds after a tap; a tap on the thin progress bar shows them again.
    // The bar may not be laid out yet on a slow machine: it is touched again until they show.
    private static void showControls(AppRun app) throws Exception {
        for (int attempt = 0; attempt < 20; attempt++) {
            app.passTime(java.time.Duration.ofSeconds(1));
            if (app.texts().stream().anyMatch(t -> t.endsWith("X") && t.contains("."))) return;
            try {
                app.touch(R.id.play_seek_bar);
            } catch (AssertionError notShownYet) {
            }
        }
        throw new AssertionError("the controls don't show: " + app.texts());
    }
}
