/*
 * Walks one AppRun from the Me tab's task icon through SignInActivity, LoginAccountActivity and
 * ResetPasswordActivity, then back to MainActivity. The SDK failures are read from Robolectric's
 * latest toast, the reset mail from the backend's served log, and the login from UserManager's
 * current user.
 */
package com.fenlevel.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenlevel.AppRun;
import com.fenlevel.ApplicationInit;
import com.fenlevel.R;
import com.fenlevel.home.MainActivity;
import com.fenlevel.user.UserManager;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

// Signing in as a user does it, from the Me tab's sign-in icon: the three choices; Google and
// Facebook reach their SDKs, which answer with a failure here (no Play services, no Facebook
// login page), and the app says so; a reset mail for the email account, then its login.
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class SignInTest {
    @Test(timeout = 300_000)
    public void theChoicesThenAResetMailThenTheEmailLogin() throws Exception {
        AppRun app = new AppRun();
        app.home();
        app.waitForTexts(texts -> texts.contains("Me"));
        app.tap("Me");
        app.waitForTexts(texts -> texts.contains("More"));
        app.tap(R.id.task_icon);
        app.waitFor(SignInActivity.class);
        List<String> texts = app.waitForTexts(now -> now.contains("Log in with Google"));
        // Comparing the whole list requires exactly these three texts in this order, with nothing
        // else on the sign-in screen.
        assertEquals(List.of("Login account", "Log in with Facebook", "Log in with Google"), texts);

        app.tap("Log in with Google");
        // This predicate ignores the screen texts and polls the latest toast until the failure
        // message appears.
        app.waitForTexts(now -> "Sign-in failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Sign-in failed", ShadowToast.getTextOfLatestToast());
        // Clearing the recorded toasts stops the Facebook check from passing on the message the
        // Google attempt left.
        ShadowToast.reset();
        app.tap("Log in with Facebook");
        app.waitForTexts(now -> "Sign-in failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Sign-in failed", ShadowToast.getTextOfLatestToast());

        app.tap("Login account");
        app.waitFor(LoginAccountActivity.class);
        app.tap("Forgot password?");
        app.waitFor(ResetPasswordActivity.class);
        app.type(R.id.email_input, "viewer@example.com");
        app.tap("Confirm");
        // The wait is for "Back to log in", and the check is for the sent message, so both show
        // together once the reset answer arrives.
        texts = app.waitForTexts(now -> now.contains("Back to log in"));
        assertTrue(texts.toString(), texts.contains("A reset link was sent to your email"));
        assertTrue(app.backend.served.toString(), app.backend.served.contains("account/app/account/email/sendResetEmail 200"));
        app.tap("Back to log in");

        app.waitFor(LoginAccountActivity.class);
        app.type(R.id.edt_username, "viewer@example.com");
        app.type(R.id.edt_password, "viewer-pass");
        // txt_commit submits both fields, and a successful login ends on MainActivity.
        app.tap(R.id.txt_commit);
        app.waitFor(MainActivity.class);
        // "Viewer" is the nickname the backend gives this account, and it must appear both in the
        // Me tab and in the stored user.
        texts = app.waitForTexts(now -> now.contains("Viewer"));
        assertTrue(texts.toString(), texts.contains("Viewer"));
        assertEquals("Viewer", UserManager.INSTANCE.getCurrentUser().getNickName());
    }
}
