package com.fenlevel.cashcoin;

import static org.junit.Assert.assertFalse;

import com.fenlevel.AppRun;
import com.fenlevel.ApplicationInit;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

// The phone turns while a pop-up of the coin cash page shows (not enough coins, then the coins
// gained): the page is made anew, and its pop-ups, which can't be made again without what opened
// them, close rather than stand empty over it.
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class PopUpTurnTest {
    @Test(timeout = 300_000)
    public void popUpsCloseWhenThePhoneTurns() throws Exception {
        AppRun app = new AppRun();
        app.openCoinCash();
        app.waitForTexts(now -> now.contains("Watch an ad for gold"));
        app.tap("Withdraw");
        app.waitForTexts(now -> now.contains("Not enough gold coins"));
        app.turn();
        List<String> texts = app.waitForTexts(now -> now.contains("Watch an ad for gold"));
        assertFalse(texts.toString(), app.dialogShows(null));

        app.passTime(Duration.ofSeconds(1));
        app.tap("Watch");
        app.waitForTexts(now -> now.contains("Gold coins"));
        app.turn();
        texts = app.waitForTexts(now -> now.contains("Watch an ad for gold"));
        assertFalse(texts.toString(), app.dialogShows(null));
    }
}
