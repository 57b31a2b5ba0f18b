package com.fenlevel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import androidx.fragment.app.FragmentActivity;
import com.fenlevel.AppRun;
import com.fenlevel.ApplicationInit;
import com.fenlevel.R;
import com.fenlevel.search.SearchActivity;
import com.fenlevel.video.VideoPlayerActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

// Searching as a user does, from the Home tab's search icon: a word with no series shows the empty
// state's words; a typed word lists the matching series as suggestions, a tapped one is searched,
// and its result plays.
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class SearchTest {
    @Test(timeout = 300_000)
    public void emptyStateSuggestionsAndAResult() throws Exception {
        AppRun app = new AppRun();
        FragmentActivity home = (FragmentActivity) app.home();
        app.waitForTexts(texts -> home.getSupportFragmentManager().findFragmentByTag("dialog_act_tag") != null);
        app.pressBack();
        app.waitForTexts(texts -> texts.contains("Home"));
        app.tap("Home");
        app.waitForTexts(now -> now.contains("Popular now"));
        app.tap(R.id.search_icon);
        app.waitFor(SearchActivity.class);
        app.waitForTexts(now -> now.contains("Hot"));

        app.type(R.id.search_edit, "zzz");
        app.pressKeyboardAction(R.id.search_edit, EditorInfo.IME_ACTION_SEARCH);
        List<String> texts = app.waitForTexts(now -> now.contains("No data yet"));
        assertTrue(texts.toString(), texts.contains("No data yet"));

        app.type(R.id.search_edit, "e");
        texts = app.waitForTexts(now -> now.contains("Mystery"));
        assertTrue(texts.toString(), texts.containsAll(List.of("The Heiress Returns", "Midnight Detective", "Love in the Palace")));
        app.tap(R.id.key_name, 1);
        // The box takes the suggestion, whose search gives its series alone.
        List<String> searched = List.of("Midnight Detective", "Cancel", "Midnight Detective");
        assertEquals(searched, app.waitForTexts(searched::equals));

        app.tap(R.id.series_name, 0);
        assertEquals(1002L, ((VideoPlayerActivity) app.waitFor(VideoPlayerActivity.class)).getSeriesId());
        assertTrue(app.backend.served.toString(), app.backend.served.contains("video/app/search/seriesNameAndTypeListByKey 200"));
    }
}
