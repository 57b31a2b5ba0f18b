package com.fenlevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.fenlevel.home.MainActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

// The app's start, as the README gives it: from the manifest's launcher to the first screen that
// stays, whose texts it prints.
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class AppStartTest {
    @Test(timeout = 300_000)
    public void launcherOpensTheHomeScreen() throws Exception {
        AppRun app = new AppRun();
        Activity screen = app.home();
        // The tabs, and the for-you feed of the backend's catalogue.
        List<String> shown = List.of("For you", "Home", "Rewards", "Me", "The Heiress Returns", "Romance");
        List<String> texts = app.waitForTexts(now -> now.containsAll(shown));
        System.out.println("The first screen: " + screen.getClass().getName());
        texts.forEach(text -> System.out.println("  " + text));
        assertEquals(MainActivity.class, screen.getClass());
        assertTrue(texts.toString(), texts.containsAll(shown));
    }
}
