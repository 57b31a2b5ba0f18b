package com.fenlevel.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenlevel.AppRun;
import com.fenlevel.ApplicationInit;
import com.fenlevel.home.MainActivity;
import com.fenlevel.network.data.SignInQueryVO;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

// The daily check-in as a user makes it: from the start, the Rewards tab, then its check-in button.
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class CheckInTest {
    @Test(timeout = 300_000)
    public void checkInFromTheRewardsTabCreditsTodaysReward() throws Exception {
        AppRun app = new AppRun();
        app.waitFor(MainActivity.class);
        app.waitForTexts(texts -> texts.contains("Rewards"));
        app.tap("Rewards");
        app.waitForTexts(texts -> texts.contains("Check in +10"));
        // A new account: 100 reward coins, day 1 of the catalogue's rewards (10) to take.
        assertEquals("100", WelfareLiveData.instance.getValue().getBonusStr());
        app.tap("Check in +10");
        List<String> texts = app.waitForTexts(now -> !now.contains("Check in +10"));

        SignInQueryVO panel = WelfareLiveData.instance.getValue();
        assertTrue(panel.isSignIn());
        assertEquals("110", panel.getBonusStr());
        assertEquals("1", panel.getIndexStr());
        assertFalse(texts.toString(), texts.contains("Check in +10"));
    }
}
