package com.fenlevel.home;

import static java.nio.charset.StandardCharsets.UTF_8;

import app.locale2.AdConfig2;
import app.router.TaskDispatcher;
import com.fenlevel.AppLogInfoActivity;
import com.fenlevel.AppRun;
import com.fenlevel.ApplicationInit;
import com.fenlevel.test.TestActivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

// The debug screens in a debug setting (TEST_CONFIG.json with isDebug in the app's files folder):
// the Me tab's test center opens the test screen, the settings' app log row the app log.
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class DebugScreensTest {
    @Test(timeout = 300_000)
    public void testCenterAndAppLogOpen() throws Exception {
        File folder = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        Files.write(new File(folder, "TEST_CONFIG.json").toPath(), "{\"isDebug\": true}".getBytes(UTF_8));
        // The application (made before the test could put the file) read the settings already:
        // they are read again, as at a start with the file in place.
        TaskDispatcher.loadTestConfig((AdConfig2) TaskDispatcher.getInstance().target);
        AppRun app = new AppRun();
        app.home();
        app.waitForTexts(texts -> texts.contains("Me"));
        app.tap("Me");
        app.waitForTexts(texts -> texts.contains("Test center"));
        app.tap("Test center");
        app.waitFor(TestActivity.class);
        app.pressBack();

        app.waitFor(MainActivity.class);
        app.tap(com.fenlevel.R.id.icon_setting);
        app.waitFor(SettingActivity.class);
        app.waitForTexts(texts -> texts.contains("App log"));
        app.tap("App log");
        app.waitFor(AppLogInfoActivity.class);
    }
}
