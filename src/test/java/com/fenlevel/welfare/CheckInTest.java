package com.fenlevel.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenlevel.AppRun;
import com.fenlevel.ApplicationInit;
import com.fenlevel.R;
import com.fenlevel.home.MainActivity;
import com.fenlevel.network.data.SignInQueryVO;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

// The daily check-in as a user makes it: from the start, the Rewards tab, its check-in button,
// the result dialog and the extra reward that it offers; a second check-in that day is refused.
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class CheckInTest {
    @Test(timeout = 300_000)
    public void checkInShowsItsResultAndOffersTheExtraReward() throws Exception {
        AppRun app = new AppRun();
        app.home();
        app.waitForTexts(texts -> texts.contains("Rewards"));
        app.tap("Rewards");
        app.waitForTexts(texts -> texts.contains("Check in +10"));
        // A new account: 100 reward coins, day 1 of the catalogue's rewards (10) to take.
        assertEquals("100", WelfareLiveData.instance.getValue().getBonusStr());
        app.tap("Check in +10");
        // The result dialog: today's reward, and the extra task that it offers (a rewarded ad).
        String extraTask = "<img> Watch an ad for +20 coins";
        List<String> texts = app.waitForTexts(now -> now.contains("Checked in: day 1"));
        assertTrue(texts.toString(), texts.contains("+10") && texts.contains(extraTask));
        // Its ad watched, the extra task is reported by its id (501), which alone the backend pays.
        app.tap(extraTask);
        texts = app.waitForTexts(now -> now.contains("Extra reward"));
        assertTrue(texts.toString(), texts.contains("+20"));
        // Back from the ad, the home pops up its limited-time coin offer over them: Back closes it.
        app.closeCoinOffer();

        // Both taken (the dialogs closed): the card folds; opened, its button says so, and a tap on
        // it signs in no second time.
        app.tap(R.id.iv_close);
        app.tap(R.id.iv_close);
        texts = app.waitForTexts(now -> !now.contains(extraTask));
        assertFalse(texts.toString(), texts.contains(extraTask));
        SignInQueryVO panel = WelfareLiveData.instance.getValue();
        assertTrue(panel.isSignIn());
        assertEquals("130", panel.getBonusStr());
        app.tap(R.id.expand_icon_sign);
        app.waitForTexts(now -> now.contains("Signed in"));
        app.tap("Signed in");
        app.passTime(Duration.ofSeconds(2));
        assertEquals(1, app.backend.served.stream().filter(p -> p.startsWith("account/app/signIn/signIn/v2")).count());
        assertEquals(List.of("account/app/signIn/extraTaskReport 200"),
                app.backend.served.stream().filter(p -> p.contains("extraTask")).collect(Collectors.toList()));
    }
}
