/*
 * Reads the page's chosen way from CoinCashFragment's content holder and compares image addresses,
 * rather than reading the screen. The picker counts as open while a fragment tagged
 * "ExchangeWithdrawalWayChoiceDialog" is in the top activity's fragment manager. Both helpers run
 * their query through AppRun.onMain and hand the result out through a one-element array, because a
 * lambda can't assign a local variable.
 */
package com.fenlevel.cashcoin;

import static org.junit.Assert.assertEquals;

import com.fenlevel.AppRun;
import com.fenlevel.ApplicationInit;
import com.fenlevel.R;
import com.fenlevel.video.VideoPlayerActivity;
import androidx.fragment.app.FragmentActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

// The coin cash page's withdrawal way: it shows the first way the backend offers, and its
// picker, opened from the arrow beside it, lists the ways; the one tapped becomes the page's way.
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class WithdrawalWayTest {
    @Test(timeout = 300_000)
    public void aPickedWayBecomesThePagesWay() throws Exception {
        AppRun app = new AppRun();
        app.openCoinCash();
        // "$0.10" appearing shows that the page's content has loaded, so its selected way can be
        // read.
        app.waitForTexts(now -> now.contains("$0.10"));
        assertEquals("https://placeholder.invalid/withdraw/paypal.png", pageWay(app));

        app.tap(R.id.icon_button);
        app.waitForTexts(now -> pickerShown(app));
        app.passTime(Duration.ofSeconds(1));
        // Index 1 taps the second iv_way view, the picker's second way.
        app.tap(R.id.iv_way, 1);
        app.waitForTexts(now -> !pickerShown(app));
        assertEquals("https://placeholder.invalid/withdraw/bank.png", pageWay(app));
    }

    private static boolean pickerShown(AppRun app) {
        boolean[] shown = new boolean[1];
        try {
            AppRun.onMain(() -> shown[0] = ((FragmentActivity) app.top()).getSupportFragmentManager().findFragmentByTag("ExchangeWithdrawalWayChoiceDialog") != null);
        } catch (Exception e) {
            // The checked exception is wrapped because pickerShown is called inside waitForTexts
            // predicates, which can't throw one.
            throw new RuntimeException(e);
        }
        return shown[0];
    }

    private static String pageWay(AppRun app) throws Exception {
        String[] url = new String[1];
        AppRun.onMain(() -> {
            for (androidx.fragment.app.Fragment fragment : ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
                // When there is no CoinCashFragment the result stays null, and when there are
                // several the last one wins.
                if (fragment instanceof CoinCashFragment) url[0] = ((CoinCashFragment) fragment).getContentHolder().getSelectedWay().getImgUrl();
            }
        });
        return url[0];
    }
}
