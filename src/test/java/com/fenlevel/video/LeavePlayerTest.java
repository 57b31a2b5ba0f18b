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

// Leaving the player: after an episode was bought (which loads the player's leaving offers),
// Back offers the other series of the catalogue; Back again leaves the player for the feed.
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class LeavePlayerTest {
    @Test(timeout = 300_000)
    public void backOffersOtherSeriesThenLeaves() throws Exception {
        AppRun app = new AppRun();
        UnlockWithCoinsTest.buyTheFourthEpisode(app);
        assertTrue(app.backend.served.contains("video/app/series/talvoTec/1001 200"));

        app.pressBack();
        List<String> offer = app.waitForTexts(texts -> texts.contains("Midnight Detective"));
        assertTrue(offer.toString(), offer.containsAll(List.of("Before you go: more series to watch", "Midnight Detective", "Love in the Palace")));
        assertTrue(app.top() instanceof VideoPlayerActivity);

        app.pressBack();
        assertEquals(MainActivity.class, app.waitFor(MainActivity.class).getClass());
    }
}
