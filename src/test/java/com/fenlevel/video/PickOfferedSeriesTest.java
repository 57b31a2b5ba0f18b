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

// The offers when the player is left: a series picked from the series offered on Back plays in
// the player (the pick went to ActionRouter's follow result, which cast the dialog to a SeriesVO).
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class PickOfferedSeriesTest {
    @Test(timeout = 300_000)
    public void aSeriesPickedFromTheOfferPlays() throws Exception {
        AppRun app = new AppRun();
        VideoPlayerActivity player = UnlockWithCoinsTest.buyTheFourthEpisode(app);
        app.pressBack();
        app.waitForTexts(texts -> texts.contains("Midnight Detective"));

        app.tap("Midnight Detective");
        List<String> texts = app.waitForTexts(now -> now.contains("Episodes 0/6"));
        assertTrue(texts.toString(), texts.contains("Episodes 0/6") && !texts.contains("Midnight Detective"));
        assertEquals(1002L, player.getSeriesId());
        assertEquals(player, app.top());
    }
}
