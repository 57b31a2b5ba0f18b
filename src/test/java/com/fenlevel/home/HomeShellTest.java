package com.fenlevel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.fenlevel.AppRun;
import com.fenlevel.ApplicationInit;
import com.fenlevel.R;
import com.fenlevel.dialog.ActivityDialog;
import com.fenlevel.video.VideoPlayerActivity;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

// The home shell as a new user meets it: the backend's pop-up over the home, whose tap runs its
// action (playvideo: the player opens on that series); once the limited-time coin offer has popped
// up on the home, its coin float; the activity tab that runs its action (toforyou: the for-you feed
// starts at that series).
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class HomeShellTest {
    @Test(timeout = 300_000)
    public void popUpActivityTabAndCoinFloat() throws Exception {
        AppRun app = new AppRun();
        FragmentActivity home = (FragmentActivity) app.waitFor(MainActivity.class);
        app.waitForTexts(texts -> home.getSupportFragmentManager().findFragmentByTag("dialog_act_tag") != null);
        ActivityDialog popUp = (ActivityDialog) home.getSupportFragmentManager().findFragmentByTag("dialog_act_tag");
        assertNotNull(popUp);
        // It shows its picture (here its placeholder: the picture's address can't load) at a size to
        // see and tap.
        app.passTime(Duration.ofSeconds(1));
        AppRun.onMain(() -> {
            View view = popUp.viewHolder.view;
            float density = view.getResources().getDisplayMetrics().density;
            assertTrue(view.isShown() && view.getBackground() != null);
            assertTrue(view.getWidth() + "x" + view.getHeight(), view.getWidth() >= 200 * density && view.getHeight() >= 200 * density);
        });
        // A finger's tap on the pop-up (the middle of its window's content, the picture) runs its
        // action (ndaction:playvideo(seriesid=1002)).
        app.tap(android.R.id.content);
        assertEquals(1002L, ((VideoPlayerActivity) app.waitFor(VideoPlayerActivity.class)).getSeriesId());

        // Back leaves the player (series 1002 first offers a rewarded ad against its ads, which Back
        // closes); on the home the offer pops up, and once it goes, its float shows.
        for (int back = 0; back < 3 && !(app.top() instanceof MainActivity); back++) {
            app.pressBack();
            app.passTime(Duration.ofSeconds(2));
        }
        app.waitFor(MainActivity.class);
        app.closeCoinOffer();
        List<String> texts = app.waitForTexts(now -> now.contains("+50"));
        assertTrue(texts.toString(), texts.contains("+50"));
        assertTrue(app.backend.served.toString(), app.backend.served.contains("pay/app/activity/getFloatPop 200"));

        // The activity tab (ndaction:toforyou(id=1003)) puts that series in front of the feed.
        app.waitForTexts(now -> now.contains("EP 1/EP 8"));
        app.tap(R.id.iv_action_img);
        texts = app.waitForTexts(now -> now.contains("EP 1/EP 5"));
        assertTrue(texts.toString(), texts.contains("Love in the Palace"));
    }
}
