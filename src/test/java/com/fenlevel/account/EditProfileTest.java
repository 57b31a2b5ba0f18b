package com.fenlevel.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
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

// Edit profile as a user does it: the Me tab's profile header, the nickname, a new one typed and
// confirmed; the backend keeps it and the profile and the Me tab show it.
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class EditProfileTest {
    @Test(timeout = 300_000)
    public void aNewNicknameIsSavedAndShown() throws Exception {
        AppRun app = new AppRun();
        app.waitFor(MainActivity.class);
        app.waitForTexts(texts -> texts.contains("Me"));
        app.tap("Me");
        String oldName = UserManager.INSTANCE.getCurrentUser().getNickName();
        app.waitForTexts(texts -> texts.contains(oldName));
        app.tap(R.id.info_layout);
        app.waitFor(PersonalActivity.class);
        app.tap(oldName);
        app.waitFor(UserEditNameActivity.class);
        AppRun.onMain(() -> ((EditText) app.top().findViewById(R.id.edit_name)).setText("Night Owl"));
        app.tap("Confirm");

        app.waitFor(PersonalActivity.class);
        List<String> texts = app.waitForTexts(now -> now.contains("Night Owl"));
        assertTrue(texts.toString(), texts.contains("Night Owl"));
        assertTrue(app.backend.served.toString(), app.backend.served.contains("account/app/account/uploadInfo 200"));
        assertEquals("Night Owl", UserManager.INSTANCE.getCurrentUser().getNickName());
        app.pressBack();
        app.waitFor(MainActivity.class);
        texts = app.waitForTexts(now -> now.contains("Night Owl"));
        assertTrue(texts.toString(), texts.contains("Night Owl"));
    }
}
