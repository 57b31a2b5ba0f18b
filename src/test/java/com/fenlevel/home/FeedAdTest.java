package com.fenlevel.home;

import static org.junit.Assert.assertTrue;

import com.fenlevel.AppRun;
import com.fenlevel.ApplicationInit;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

// The for-you feed's ads: the feed's answer carries its ad config (a native ad after the first two
// series), and swiping the feed past them reaches the ad's page, filled by the loaded native ad; a
// finger's swipe moves on from it to the next series (the config's forceStop is 0).
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class FeedAdTest {
    @Test(timeout = 300_000)
    public void swipingTheFeedReachesItsNativeAd() throws Exception {
        AppRun app = new AppRun();
        app.home();
        app.waitForTexts(texts -> texts.contains("EP 1/EP 8"));
        app.swipeUp();
        app.waitForTexts(texts -> texts.contains("EP 1/EP 6"));
        app.swipeUp();
        List<String> texts = app.waitForTexts(now -> now.contains("Sponsored"));
        assertTrue(texts.toString(), texts.contains("Sponsored") && texts.contains("An ad is shown here.") && texts.contains("Open"));
        app.swipeUp();
        texts = app.waitForTexts(now -> now.contains("EP 1/EP 5"));
        assertTrue(texts.toString(), texts.contains("EP 1/EP 5") && !texts.contains("Sponsored"));
    }
}
