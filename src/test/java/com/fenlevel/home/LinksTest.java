package com.fenlevel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import com.fenlevel.AppRun;
import com.fenlevel.ApplicationInit;
import com.fenlevel.home.vidoelist.VideoListActivity;
import com.fenlevel.video.VideoPlayerActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

// Links and pushed actions as a user follows them: the app started by a link to a series plays it;
// a notification's playvideo action plays the series that it names, its toforyou action puts the
// series in front of the for-you feed, also when the notification starts the app; its videolist
// action the list of a category's series.
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class LinksTest {
    @Test(timeout = 300_000)
    public void aLinkAndPushedActionsOpenTheirSeries() throws Exception {
        AppRun app = new AppRun(Uri.parse("fenlevel://share/openwith?bookid=1002"), null);
        assertEquals(1002L, ((VideoPlayerActivity) app.waitFor(VideoPlayerActivity.class)).getSeriesId());
        app.pressBack();
        app.waitFor(MainActivity.class);

        app.send(notification("ndaction:playvideo(seriesid=1003)"));
        assertEquals(1003L, ((VideoPlayerActivity) app.waitFor(VideoPlayerActivity.class)).getSeriesId());
        app.pressBack();
        app.waitFor(MainActivity.class);

        app.send(notification("ndaction:toforyou(id=1002)"));
        List<String> texts = app.waitForTexts(LinksTest::midnightDetectiveFirst);
        assertTrue(texts.toString(), midnightDetectiveFirst(texts));
        assertTrue(app.backend.served.toString(), app.backend.served.contains("video/app/series/getForYouSeriesList 200"));

        app.send(notification("ndaction:videolist(typeId=1&title=Romance)"));
        app.waitFor(VideoListActivity.class);
        List<String> list = app.waitForTexts(now -> now.containsAll(List.of("Romance", "The Heiress Returns", "Love in the Palace")));
        assertTrue(list.toString(), list.containsAll(List.of("Romance", "The Heiress Returns", "Love in the Palace")));
        assertTrue(list.toString(), !list.contains("Midnight Detective"));
        assertTrue(app.backend.served.toString(), app.backend.served.contains("video/app/series/videoList 200"));
    }

    @Test(timeout = 300_000)
    public void aNotificationsForYouActionAtAColdStart() throws Exception {
        AppRun app = new AppRun(null, notification("ndaction:toforyou(id=1003)").getExtras());
        app.home();
        app.waitForTexts(now -> now.contains("EP 1/EP 5"));
        // The feed's first series is the notification's, and its bar (no other feed over it) plays it.
        app.tap("EP 1/EP 5");
        assertEquals(1003L, ((VideoPlayerActivity) app.waitFor(VideoPlayerActivity.class)).getSeriesId());
    }

    private static boolean midnightDetectiveFirst(List<String> texts) {
        return texts.stream().filter(text -> text.equals("The Heiress Returns") || text.equals("Midnight Detective"))
                .findFirst().orElse("").equals("Midnight Detective");
    }

    private static Intent notification(String action) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("KEY_NOTIFY_ID", 33951).putExtra("act", action);
    }
}
