package com.fenlevel;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.net.BackendStackTest;
import app.net.RequestStackTest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

// The app run as a device runs it, for the tests that start it (each class in a JVM of its own;
// they run with @LooperMode(INSTRUMENTATION_TEST)): the backend replacement on loopback, the
// launcher intent that the manifest gives, and then each activity that one starts opens and each
// that finishes closes, while the clock moves on in 300 ms steps. The main looper runs on a thread
// of its own, because the app's main-loop guard (StartupTask 5) loops it inside a message.
public final class AppRun {
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    /** Starts the backend, points the app at it and opens the launcher. */
    public AppRun() throws Exception {
        BackendStackTest.startBackendForTheApp();
        onMain(RequestStackTest::markOnline);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        onMain(() -> open(launcher));
    }

    /** Lets time pass until a screen of the given class is on top, and returns it. */
    public Activity waitFor(Class<? extends Activity> screen) throws Exception {
        for (int step = 0; step < 200 && !screen.isInstance(top()); step++) passTime();
        return top();
    }

    /** Lets time pass until the top screen's texts are as expected (or a minute has passed), and returns them. */
    public List<String> waitForTexts(Predicate<List<String>> expected) throws Exception {
        List<String> texts = texts();
        for (int step = 0; step < 200 && !expected.test(texts); step++) {
            passTime();
            texts = texts();
        }
        return texts;
    }

    // 300 ms pass on the main looper; a screen that another started opens, one that finished closes.
    private void passTime() throws Exception {
        Thread.sleep(50);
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

    public Activity top() {
        return screens.get(screens.size() - 1).get();
    }

    /** The texts that the top screen shows, in the order of its views. */
    public List<String> texts() throws Exception {
        List<String> texts = new ArrayList<>();
        onMain(() -> texts(top().getWindow().getDecorView(), texts));
        return texts;
    }

    private static void texts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
    }

    /** Taps the shown text, as a finger does: the nearest view that takes the tap handles it. */
    public void tap(String text) throws Exception {
        boolean[] tapped = new boolean[1];
        onMain(() -> tapped[0] = tap(top().getWindow().getDecorView(), text));
        assertTrue("no " + text + " to tap", tapped[0]);
    }

    private static boolean tap(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) return v.performClick();
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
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
