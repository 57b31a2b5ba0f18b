package com.fenlevel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.fenlevel.AppRun;
import com.fenlevel.ApplicationInit;
import com.fenlevel.R;
import com.fenlevel.user.UserManager;
import com.fenlevel.zone.CDWebViewActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

// The settings as a user goes through them from the Me tab's gear: each row has its title, each
// confirm dialog its words and buttons; clearing the cache, and deleting the account, which the
// backend logs off (the device gets a new account). The privacy page, and the feedback page of the
// Feedback row, open in the web view, from the backend.
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class SettingsTest {
    @Test(timeout = 300_000)
    public void theRowsTheirDialogsAndDeletingTheAccount() throws Exception {
        AppRun app = new AppRun();
        app.home();
        app.waitForTexts(texts -> texts.contains("Me"));
        app.tap("Me");
        app.waitForTexts(texts -> texts.contains("More"));
        long firstAccount = UserManager.INSTANCE.getCurrentUser().getId();
        app.tap(R.id.icon_setting);
        app.waitFor(SettingActivity.class);
        List<String> texts = app.waitForTexts(now -> now.contains("Delete account"));
        assertTrue(texts.toString(), texts.containsAll(List.of("Account security", "Notifications", "Clear cache",
                "Terms and policies", "Feedback", "Switch account", "Delete account")));

        app.tap(R.id.iconSwitch);
        texts = app.waitForTexts(now -> now.contains("Turn off"));
        assertTrue(texts.toString(), texts.contains("Turn off notifications? You may miss new episodes."));
        app.tap("Turn off");
        texts = app.waitForTexts(now -> !now.contains("Turn off"));
        assertFalse(texts.toString(), texts.contains("Turn off"));

        app.tap("Clear cache");
        texts = app.waitForTexts(now -> now.contains("Clear the cached data?"));
        assertTrue(texts.toString(), texts.containsAll(List.of("Cancel", "Clear")));
        app.tap("Clear");
        texts = app.waitForTexts(now -> !now.contains("Clear the cached data?"));
        assertFalse(texts.toString(), texts.contains("Clear"));

        app.tap("Terms and policies");
        app.waitFor(TermsActivity.class);
        app.tap("Privacy policy");
        app.waitFor(CDWebViewActivity.class);
        // The phone turns before the page's delayed load has started: the page still loads.
        app.turn();
        assertTrue(app.webPage().contains("<h1>Privacy Policy</h1>"));
        assertTrue(app.backend.served.toString(), app.backend.served.contains("pages/privacy.html 200"));
        app.pressBack();
        app.waitFor(TermsActivity.class);
        app.pressBack();
        app.waitFor(SettingActivity.class);

        app.tap("Feedback");
        app.waitFor(CDWebViewActivity.class);
        assertTrue(app.webPage().contains("<h1>Feedback</h1>"));
        assertTrue(app.backend.served.toString(), app.backend.served.contains("pages/feedback.html 200"));
        app.pressBack();
        app.waitFor(SettingActivity.class);
        // The back arrow leads back to the Me tab, whose gear opens the settings again.
        app.tap(R.id.back);
        assertTrue(app.top().toString(), app.waitFor(MainActivity.class) instanceof MainActivity);
        app.closeCoinOffer();
        app.tap(R.id.icon_setting);
        app.waitFor(SettingActivity.class);

        app.tap("Delete account");
        app.waitForTexts(now -> now.contains("Continue"));
        app.tap("Continue");
        app.waitFor(MainActivity.class);
        app.waitForTexts(now -> UserManager.INSTANCE.getCurrentUser() != null
                && UserManager.INSTANCE.getCurrentUser().getId() != firstAccount);
        assertTrue(app.backend.served.toString(), app.backend.served.contains("account/app/account/logOff 200"));
        assertNotEquals(firstAccount, UserManager.INSTANCE.getCurrentUser().getId());
    }
}
