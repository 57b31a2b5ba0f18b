package com.fenlevel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenlevel.AppRun;
import com.fenlevel.ApplicationInit;
import com.fenlevel.R;
import com.fenlevel.classify.ClassifyListActivity;
import com.fenlevel.video.VideoPlayerActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

// Browsing as a new user does: a category tag on the for-you feed lists that category's series,
// and a series tapped there plays; the Home tab shows the store's shelves, which stay as a finger
// scrolls them, and a series tapped on a lower shelf plays.
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class BrowseTest {
    @Test(timeout = 300_000)
    public void categoryListAndStoreShelves() throws Exception {
        AppRun app = new AppRun();
        app.home();

        app.waitForTexts(texts -> texts.contains("Romance"));
        app.tap("Romance");
        app.waitFor(ClassifyListActivity.class);
        List<String> texts = app.waitForTexts(now -> now.contains("Love in the Palace"));
        assertTrue(texts.toString(), texts.contains("The Heiress Returns") && !texts.contains("Midnight Detective"));
        // The phone turns: the list is made anew in its place.
        app.turn();
        texts = app.waitForTexts(now -> now.contains("Love in the Palace"));
        assertTrue(texts.toString(), texts.contains("The Heiress Returns") && !texts.contains("Midnight Detective"));
        app.tap("Love in the Palace");
        assertEquals(1003L, ((VideoPlayerActivity) app.waitFor(VideoPlayerActivity.class)).getSeriesId());
        app.pressBack();
        app.waitFor(ClassifyListActivity.class);
        app.pressBack();

        // Back on the home the limited-time coin offer pops up over it (as in HomeShellTest); the
        // user closes it before going on.
        app.waitFor(MainActivity.class);
        app.closeCoinOffer();
        app.tap("Home");
        texts = app.waitForTexts(now -> now.contains("Popular now"));
        assertTrue(texts.toString(), texts.contains("Midnight Detective"));
        // A finger scrolls the shelves up: once it stops they still show, and the lower shelf's row plays.
        app.swipeUp(R.id.recyclerView);
        texts = app.texts();
        assertTrue(texts.toString(), texts.contains("Love in the Palace") && !texts.contains("Popular now"));
        app.tap("Love in the Palace");
        assertEquals(1003L, ((VideoPlayerActivity) app.waitFor(VideoPlayerActivity.class)).getSeriesId());
        assertTrue(app.backend.served.toString(), app.backend.served.contains("video/app/store/channelPage 200"));
    }
}
