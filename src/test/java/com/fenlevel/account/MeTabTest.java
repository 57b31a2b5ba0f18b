package com.fenlevel.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenlevel.AppRun;
import com.fenlevel.ApplicationInit;
import com.fenlevel.home.MainActivity;
import com.fenlevel.home.history.HistoryListActivity;
import com.fenlevel.user.UserManager;
import com.fenlevel.video.VideoPlayerActivity;
import com.fenlevel.video.WatchEpisodesTest;
import com.tormelin.frame.activity.FragmentWrapperActivity;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

// The Me tab and the playlist and history as a user sees them: the profile, the menu
// rows (Contact us once, whose page gives the address to write to) and the my-list panel; after an
// episode is watched, its series is in my list, whose row plays it; after episode 2, the playlist
// shows that episode, the history's row plays it, and a playlist row plays the series; the history's
// Edit shows its delete bar, which deletes the rows chosen.
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class MeTabTest {
    @Test(timeout = 300_000)
    public void theProfileMenuMyListPlaylistAndHistory() throws Exception {
        AppRun app = new AppRun();
        app.home();
        app.waitForTexts(texts -> texts.contains("Me"));
        app.tap("Me");
        String name = UserManager.INSTANCE.getCurrentUser().getNickName();
        List<String> texts = app.waitForTexts(now -> now.contains(name));
        assertTrue(texts.toString(), texts.containsAll(List.of(name, "Account: " + UserManager.INSTANCE.getCurrentUser().getId(),
                "View history", "My playlist", "My wallet", "Contact us", "Language", "More")));
        // Once the rows' badge change has played (the list shows the changed row's old view beside
        // its new one while it fades), each row shows once.
        texts = app.waitForTexts(now -> Collections.frequency(now, "Contact us") == 1);
        assertEquals(texts.toString(), 1, Collections.frequency(texts, "Contact us"));
        app.tap("Contact us");
        app.waitFor(ContactUsActivity.class);
        texts = app.waitForTexts(now -> now.contains("support@example.com"));
        assertTrue(texts.toString(), texts.contains("support@example.com"));
        app.pressBack();
        app.waitFor(MainActivity.class);
        app.closeCoinOffer();

        app.tap("For you");
        app.openPlayer(0, "EP 1/EP 8");
        app.passTime(Duration.ofSeconds(5));
        app.pressBack();
        app.waitFor(MainActivity.class);
        app.tap("Me");
        // The Me tab (its More) shows in place of the feed, whose series has the same title.
        texts = app.waitForTexts(now -> now.contains("More") && now.contains("The Heiress Returns"));
        assertTrue(texts.toString(), texts.contains("The Heiress Returns"));
        app.tap("The Heiress Returns");
        assertEquals(1001L, ((VideoPlayerActivity) app.waitFor(VideoPlayerActivity.class)).getSeriesId());
        app.passTime(Duration.ofSeconds(5));
        app.swipeUp();
        app.passTime(Duration.ofSeconds(5));
        app.pressBack();
        app.waitFor(MainActivity.class);

        app.tap("More");
        app.waitFor(FragmentWrapperActivity.class);
        texts = app.waitForTexts(now -> now.contains("Ep 2/Ep 8"));
        assertTrue(texts.toString(), texts.containsAll(List.of("The Heiress Returns", "Ep 2/Ep 8")));
        app.tap("View history");
        app.waitFor(HistoryListActivity.class);
        texts = app.waitForTexts(now -> now.contains("The Heiress Returns"));
        assertTrue(texts.toString(), texts.contains("The Heiress Returns"));
        app.tap("The Heiress Returns");
        VideoPlayerActivity player = (VideoPlayerActivity) app.waitFor(VideoPlayerActivity.class);
        // Once the episodes are listed, well before episode 1 could have ended, episode 2 shows.
        app.waitForTexts(now -> now.stream().anyMatch(text -> text.startsWith("Episodes ")));
        app.passTime(Duration.ofSeconds(1));
        assertEquals(1, WatchEpisodesTest.page(player));
        app.pressBack();
        app.waitFor(HistoryListActivity.class);
        app.pressBack();
        app.waitFor(FragmentWrapperActivity.class);
        app.tap("The Heiress Returns");
        assertTrue(app.top().toString(), app.waitFor(VideoPlayerActivity.class) instanceof VideoPlayerActivity);
        assertTrue(app.backend.served.toString(), app.backend.served.contains("account/app/episHistory/save 200"));

        // The history's delete bar shows only after Edit; Delete with nothing chosen deletes nothing, a chosen row goes.
        app.pressBack();
        app.waitFor(FragmentWrapperActivity.class);
        app.tap("View history");
        app.waitFor(HistoryListActivity.class);
        texts = app.waitForTexts(now -> now.contains("The Heiress Returns"));
        assertTrue(texts.toString(), !texts.contains("Delete") && !texts.contains("Select all"));
        app.tap("Edit");
        texts = app.waitForTexts(now -> now.contains("Delete"));
        assertTrue(texts.toString(), texts.containsAll(List.of("Select all", "Delete", "Cancel")));
        app.tap("Delete");
        app.passTime(Duration.ofSeconds(1));
        assertTrue(app.backend.served.toString(), !app.backend.served.contains("account/app/latestWatch/removeByIds 200"));
        app.tap("The Heiress Returns");
        app.passTime(Duration.ofSeconds(1));
        app.tap("Delete");
        texts = app.waitForTexts(now -> now.contains("No data yet"));
        assertTrue(texts.toString(), texts.contains("No data yet") && !texts.contains("The Heiress Returns"));
        assertTrue(app.backend.served.toString(), app.backend.served.contains("account/app/latestWatch/removeByIds 200"));
    }
}
