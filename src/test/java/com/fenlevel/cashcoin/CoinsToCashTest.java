package com.fenlevel.cashcoin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenlevel.AppRun;
import com.fenlevel.ApplicationInit;
import com.fenlevel.R;
import com.fenlevel.home.MainActivity;
import com.fenlevel.video.VideoPlayerActivity;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

// Gold coins to cash as a user does it: from the player's gold card to the coin cash page,
// which shows the balance and the exchange amounts; a withdrawal is refused without enough coins,
// and once its ad task has paid them, it is confirmed and reaches its result.
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class CoinsToCashTest {
    @Test(timeout = 300_000)
    public void goldCoinsAreExchangedAndWithdrawn() throws Exception {
        AppRun app = new AppRun();
        app.home();
        app.waitForTexts(texts -> texts.contains("EP 1/EP 8"));
        app.tap("EP 1/EP 8");
        app.waitFor(VideoPlayerActivity.class);
        app.waitForTexts(texts -> texts.contains("Withdraw cash"));
        app.tap("Withdraw cash");
        List<String> page = List.of("0", "$0.00", "$0.10", "$1.00", "Withdraw", "Watch an ad for gold", "+100");
        List<String> texts = app.waitForTexts(now -> now.containsAll(page));
        assertTrue(texts.toString(), texts.containsAll(page));

        // No gold coins yet: the first amount ($0.10, 100 coins) is refused.
        app.tap("Withdraw");
        texts = app.waitForTexts(now -> now.contains("Not enough gold coins"));
        assertTrue(texts.toString(), texts.contains("Earn gold coins"));
        app.tap(R.id.img_close);
        app.passTime(Duration.ofSeconds(1));

        // The page's ad task pays 100 gold coins.
        app.tap("Watch");
        texts = app.waitForTexts(now -> now.contains("OK"));
        assertTrue(texts.toString() + app.backend.served, texts.contains("Gold coins"));
        app.tap("OK");
        app.waitForTexts(now -> now.contains("100"));

        // Now the withdrawal is confirmed and processed: its result shows (and closes itself), the
        // coins are gone, the cash is there, and today's exchange of that amount is used up.
        app.tap("Withdraw");
        app.waitForTexts(now -> now.contains("Exchange gold coins?"));
        app.tap("Confirm");
        texts = app.waitForTexts(now -> now.contains("Your withdrawal is being processed"));
        assertTrue(texts.toString(), texts.contains("Your withdrawal is being processed"));
        texts = app.waitForTexts(now -> now.contains("Today's exchange is used up"));
        assertTrue(texts.toString(), texts.containsAll(List.of("0", "$0.10", "Today's exchange is used up")) && !texts.contains("100"));
        assertEquals(1, app.backend.served.stream().filter(p -> p.equals("account/app/wallet/coinExchange 200")).count());
    }
}
