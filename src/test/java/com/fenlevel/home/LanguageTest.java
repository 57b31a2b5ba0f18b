package com.fenlevel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenlevel.AppRun;
import com.fenlevel.ApplicationInit;
import com.fenlevel.home.language.LanguageActivity;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

// The language page lists the backend's languages; a tap on another fetches its strings file,
// keeps its id (which the requests' headers carry) and reopens the app. The Me tab's Language row opens it.
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class LanguageTest {
    @Test(timeout = 300_000)
    public void anotherLanguageFromTheBackendsList() throws Exception {
        AppRun app = new AppRun();
        app.home();
        app.waitForTexts(texts -> texts.contains("Me"));
        app.tap("Me");
        app.waitForTexts(texts -> texts.contains("Language"));
        app.tap("Language");
        app.waitFor(LanguageActivity.class);
        List<String> texts = app.waitForTexts(now -> now.contains("Español"));
        assertTrue(texts.toString(), texts.containsAll(List.of("English", "Español")));
        assertEquals(3, ApplicationInit.langId);

        app.tap("Español");
        app.waitForTexts(now -> ApplicationInit.langId == 4);
        app.passTime(Duration.ofSeconds(1));
        assertTrue(app.backend.served.toString(), app.backend.served.contains("lang/4.json 200"));
        assertEquals(4, ApplicationInit.langId);

        // Back on the reopened home, each tab shows its own page only, and the tabs (set by code) and the
        // Me tab's "More" (set by its layout) are in Spanish.
        app.pressBack();
        app.waitFor(MainActivity.class);
        app.closeCoinOffer();
        app.tap("Inicio");
        texts = app.waitForTexts(now -> now.contains("Popular now"));
        assertTrue(texts.toString(), texts.contains("Popular now") && !texts.contains("Más"));
        app.tap("Yo");
        texts = app.waitForTexts(now -> now.contains("Más"));
        assertTrue(texts.toString(), texts.contains("Más") && !texts.contains("Popular now"));
    }
}
