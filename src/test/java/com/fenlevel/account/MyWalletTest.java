package com.fenlevel.account;

import static org.junit.Assert.assertTrue;

import app.net.BackendStackTest;
import com.fenlevel.AppRun;
import com.fenlevel.ApplicationInit;
import com.fenlevel.R;
import com.fenlevel.home.MainActivity;
import com.fenlevel.network.data.EpisItem;
import java.util.List;
import kotlinx.serialization.json.Json;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

// My wallet as a user opens it: from the start, Me, then My wallet, after a check-in and the
// purchase of an episode: the balances, the unlocked series and the bonus records.
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class MyWalletTest {
    @Test(timeout = 300_000)
    public void theWalletShowsBalancesUnlockedSeriesAndBonusRecords() throws Exception {
        AppRun app = new AppRun();
        app.home();
        app.waitForTexts(texts -> texts.contains("Rewards"));
        app.tap("Rewards");
        app.waitForTexts(texts -> texts.contains("Check in +10"));
        app.tap("Check in +10");
        app.waitForTexts(texts -> texts.contains("Checked in: day 1"));
        app.tap(R.id.iv_close);
        // 100 + 10 reward coins; the player's purchase of episode 4 of The Heiress Returns takes 60.
        BackendStackTest.buyEpisode(1001L, Json.Default.decodeFromString(EpisItem.Companion.serializer(), "{\"episId\":100100004,\"episNum\":4}"));

        app.tap("Me");
        app.waitForTexts(texts -> texts.contains("My wallet"));
        app.tap("My wallet");
        List<String> unlocked = app.waitForTexts(texts -> texts.contains("The Heiress Returns"));
        assertTrue(unlocked.toString(), unlocked.containsAll(List.of("0", "50", "Unlock record", "The Heiress Returns")));
        app.tap("Bonus record");
        List<String> records = app.waitForTexts(texts -> texts.contains("Sign-in day 1"));
        assertTrue(records.toString(), records.containsAll(List.of("All", "Got", "Used", "Sign-in day 1", "+10")));
        app.tap("Used");
        records = app.waitForTexts(texts -> !texts.contains("Sign-in day 1"));
        assertTrue(records.toString(), records.contains("Unlocked The Heiress Returns 4"));
    }
}
