package com.fenlevel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import com.fenlevel.AppRun;
import com.fenlevel.ApplicationInit;
import com.fenlevel.R;
import com.fenlevel.video.VideoPlayerActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

// The home shell as a new user meets it: the backend's pop-up over the home, the activity tab that
// runs its action (toforyou: the for-you feed starts at that series), and, once the limited-time
// coin offer has popped up on the home, its coin float.
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class HomeShellTest {
    @Test(timeout = 300_000)
    public void popUpActivityTabAndCoinFloat() throws Exception {
        AppRun app = new AppRun();
        FragmentActivity home = (FragmentActivity) app.waitFor(MainActivity.class);
        app.waitForTexts(texts -> home.getSupportFragmentManager().findFragmentByTag("dialog_act_tag") != null);
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("dialog_act_tag"));
        app.pressBack();

        // The activity tab (ndaction:toforyou(id=1003)) puts that series in front of the feed.
        app.waitForTexts(texts -> texts.contains("EP 1/EP 8"));
        app.tap(R.id.iv_action_img);
        List<String> texts = app.waitForTexts(now -> now.contains("EP 1/EP 5"));
        assertTrue(texts.toString(), texts.contains("Love in the Palace"));

        // Back from the player, the offer pops up on the home; once it goes, its float shows.
        app.tap("EP 1/EP 5");
        app.waitFor(VideoPlayerActivity.class);
        app.pressBack();
        app.waitFor(MainActivity.class);
        app.waitForTexts(now -> home.getSupportFragmentManager().findFragmentByTag("LimitTimeDialog") != null);
        app.pressBack();
        texts = app.waitForTexts(now -> now.contains("+50"));
        assertTrue(texts.toString(), texts.contains("+50"));
        assertTrue(app.backend.served.toString(), app.backend.served.contains("pay/app/activity/getFloatPop 200"));
    }
}
