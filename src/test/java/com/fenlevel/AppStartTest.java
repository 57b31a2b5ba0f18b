package com.fenlevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.net.RequestStackTest;
import backend.BackendServer;
import com.fenlevel.home.MainActivity;
import java.io.File;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

// The app's start, as the README gives it: the backend replacement on loopback, then the launcher
// activity of the manifest, run as a device runs it, and the screens that it opens followed until
// the first one that stays. It prints what that screen shows. The main looper runs on a thread of
// its own (INSTRUMENTATION_TEST), because the app's main-loop guard (StartupTask 5) loops it inside
// a message; the clock moves on in steps, as time passes on a device.
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class AppStartTest {
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Test(timeout = 300_000)
    public void launcherOpensTheHomeScreen() throws Exception {
        BackendServer server = new BackendServer(Paths.get("stubs/backend/catalogue.json"));
        int port = server.start(0);
        File trustStore = File.createTempFile("backend", ".p12");
        server.writeTrustStore(trustStore.toPath());
        System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", BackendServer.TRUST_STORE_PASSWORD);
        System.setProperty(AppConfig.API_HOST_PROPERTY, "127.0.0.1:" + port);
        onMain(RequestStackTest::markOnline);

        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        onMain(() -> open(launcher));
        for (int step = 0; step < 100 && !(top() instanceof MainActivity); step++) passTime();
        for (int step = 0; step < 20; step++) passTime();

        Activity screen = top();
        List<String> texts = new ArrayList<>();
        onMain(() -> texts(screen.getWindow().getDecorView(), texts));
        System.out.println("The first screen: " + screen.getClass().getName());
        texts.forEach(text -> System.out.println("  " + text));
        assertEquals(MainActivity.class, screen.getClass());
        // The tabs, and the for-you feed of the backend's catalogue.
        assertTrue(texts.toString(), texts.containsAll(List.of("For you", "Home", "Rewards", "Me", "The Heiress Returns", "Romance")));
    }

    // 300 ms pass on the main looper; a screen that another started opens, one that finished closes.
    private void passTime() throws Exception {
        Thread.sleep(20);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        onMain(() -> {
            for (ActivityController<? extends Activity> screen : new ArrayList<>(screens)) {
                Intent next = Shadows.shadowOf(screen.get()).getNextStartedActivity();
                if (next != null) open(next);
                if (screen.get().isFinishing()) {
                    screen.pause().stop().destroy();
                    screens.remove(screen);
                }
            }
        });
    }

    private void open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        screens.add(Robolectric.buildActivity(type, intent).setup());
    }

    private Activity top() {
        return screens.get(screens.size() - 1).get();
    }

    private static void texts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
    }

    private interface Step {
        void run() throws Exception;
    }

    private static void onMain(Step step) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        Exception[] failure = new Exception[1];
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                step.run();
            } catch (Exception e) {
                failure[0] = e;
            }
            done.countDown();
        });
        assertTrue(done.await(60, TimeUnit.SECONDS));
        if (failure[0] != null) throw failure[0];
    }
}
