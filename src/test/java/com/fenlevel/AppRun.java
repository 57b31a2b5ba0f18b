package com.fenlevel;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import app.net.BackendStackTest;
import app.net.RequestStackTest;
import backend.BackendServer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

// The app run as a device runs it, for the tests that start it (each class in a JVM of its own;
// they run with @LooperMode(INSTRUMENTATION_TEST)): the backend replacement on loopback, the
// launcher intent that the manifest gives, and then each activity that one starts opens over it
// (the one below pauses and stops) and each that finishes closes (the one below gets its result
// and resumes), a singleTask screen is brought back with the new intent, while the clock moves on
// in 300 ms steps. The screen's texts and taps reach its dialogs and pop-ups too, the windows
// shown over it. The main looper runs on a thread of its own, because the app's main-loop guard
// (StartupTask 5) loops it inside a message. APP_LOG=1 in the environment prints the app's log.
public final class AppRun {
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /** For each screen that another started: the one that started it, and the intent that it sent. */
    private final Map<Activity, Object[]> starters = new HashMap<>();
    /** The backend replacement that the app talks to. */
    public final BackendServer backend;

    /** Starts the backend, points the app at it and opens the launcher. */
    public AppRun() throws Exception {
        if (System.getenv("APP_LOG") != null) ShadowLog.stream = System.out;
        backend = BackendStackTest.startBackendForTheApp();
        onMain(RequestStackTest::markOnline);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        onMain(() -> open(launcher, null));
    }

    /** Lets time pass until a screen of the given class is on top, and returns it. */
    public Activity waitFor(Class<? extends Activity> screen) throws Exception {
        for (int step = 0; step < 200 && !screen.isInstance(top()); step++) passTime();
        return top();
    }

    /**
     * From the start: the for-you feed, swiped up to its series number [feedPage] (from 0), whose
     * bar (its episodes, such as "EP 1/EP 8") opens the player; returns the player once it has
     * listed the series' episodes.
     */
    public Activity openPlayer(int feedPage, String bar) throws Exception {
        waitFor(com.fenlevel.home.MainActivity.class);
        waitForTexts(texts -> texts.contains("EP 1/EP 8"));
        for (int page = 0; page < feedPage; page++) {
            swipeUp();
            passTime(Duration.ofSeconds(2));
        }
        waitForTexts(texts -> texts.contains(bar));
        tap(bar);
        Activity player = waitFor(com.fenlevel.video.VideoPlayerActivity.class);
        // The series' episodes are listed once its reward tip ("Episodes 0/8") shows.
        waitForTexts(texts -> texts.stream().anyMatch(text -> text.startsWith("Episodes ")));
        passTime(Duration.ofSeconds(1));
        return player;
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

    /** Lets the given time pass, in steps. */
    public void passTime(Duration time) throws Exception {
        for (long step = 0; step < time.toMillis(); step += 300) passTime();
    }

    // 300 ms pass on the main looper; a screen that another started opens, one that finished closes.
    private void passTime() throws Exception {
        Thread.sleep(50);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        onMain(() -> {
            // Started by the top screen, the one that the user works in.
            ShadowActivity.IntentForResult next;
            while ((next = Shadows.shadowOf(top()).getNextStartedActivityForResult()) != null) {
                open(next.intent, next.requestCode >= 0 ? top() : null);
            }
            for (int i = screens.size() - 1; i >= 0; i--) {
                if (i < screens.size() && screens.get(i).get().isFinishing()) close(screens.get(i));
            }
        });
    }

    private void open(Intent intent, Activity starter) throws Exception {
        if (intent.getComponent() == null) return;  // a view of a web page, a share: another app's
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(intent.getComponent(), PackageManager.GET_META_DATA);
        boolean single = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
        for (ActivityController<? extends Activity> screen : new ArrayList<>(screens)) {
            if (single && type.isInstance(screen.get()) && !screen.get().isFinishing()) {
                // Brought back: those over it close, and it takes the intent.
                while (screens.get(screens.size() - 1) != screen) close(screens.get(screens.size() - 1));
                pause(screen);
                screen.newIntent(intent);
                resume(screen);
                return;
            }
        }
        ActivityController<? extends Activity> below = screens.isEmpty() ? null : screens.get(screens.size() - 1);
        if (below != null) pause(below);
        ActivityController<? extends Activity> opened = Robolectric.buildActivity(type, intent).setup();
        screens.add(opened);
        if (starter != null) starters.put(opened.get(), new Object[] {starter, intent});
        if (below != null && !below.get().isFinishing()) stop(below);
    }

    private void close(ActivityController<? extends Activity> screen) {
        boolean wasTop = screen == screens.get(screens.size() - 1);
        pause(screen);
        screens.remove(screen);
        Object[] starter = starters.remove(screen.get());
        if (starter != null && screens.stream().anyMatch(s -> s.get() == starter[0])) {
            ShadowActivity shadow = Shadows.shadowOf(screen.get());
            Shadows.shadowOf((Activity) starter[0]).receiveResult((Intent) starter[1], shadow.getResultCode(), shadow.getResultIntent());
        }
        if (wasTop && !screens.isEmpty()) resume(screens.get(screens.size() - 1));
        stop(screen);
        screen.destroy();
    }

    // The screens' states: each is resumed (on top), paused or stopped, and moves on only from the state before.
    private final java.util.Set<ActivityController<?>> paused = new java.util.HashSet<>();
    private final java.util.Set<ActivityController<?>> stopped = new java.util.HashSet<>();

    private void pause(ActivityController<?> screen) {
        if (paused.add(screen)) screen.pause();
    }

    private void stop(ActivityController<?> screen) {
        pause(screen);
        if (stopped.add(screen)) screen.stop();
    }

    private void resume(ActivityController<?> screen) {
        if (stopped.remove(screen)) screen.restart();
        if (paused.remove(screen)) screen.resume();
    }

    /** Presses the back key: the topmost window (a dialog over the screen, else the screen) takes it. */
    public void pressBack() throws Exception {
        onMain(() -> {
            List<View> windows = windows();
            View window = windows.get(windows.size() - 1);
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        });
    }

    /** The app goes to the background (home key), as all its screens stop. */
    public void toBackground() throws Exception {
        onMain(() -> stop(screens.get(screens.size() - 1)));
    }

    /** The app comes back from the background to its top screen. */
    public void toForeground() throws Exception {
        onMain(() -> resume(screens.get(screens.size() - 1)));
    }

    public Activity top() {
        return screens.get(screens.size() - 1).get();
    }

    /** The texts that the top screen shows, in the order of its views, then those of the windows over it. */
    public List<String> texts() throws Exception {
        List<String> texts = new ArrayList<>();
        onMain(() -> {
            for (View window : windows()) texts(window, texts);
        });
        return texts;
    }

    // The top screen's window and the windows shown after it (its dialogs and pop-ups), the topmost last.
    private List<View> windows() {
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        View screen = top().getWindow().getDecorView();
        int from = roots.indexOf(screen);
        List<View> windows = new ArrayList<>();
        windows.add(screen);
        for (int i = from + 1; from >= 0 && i < roots.size(); i++) {
            if (roots.get(i).isShown() && roots.get(i).getContext() != null) windows.add(roots.get(i));
        }
        return windows;
    }

    private static void texts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
    }

    /** Taps the shown text, as a finger does: the nearest view that takes the tap handles it, in the topmost window that shows it. */
    public void tap(String text) throws Exception {
        boolean[] tapped = new boolean[1];
        onMain(() -> {
            List<View> windows = windows();
            for (int i = windows.size() - 1; i >= 0 && !tapped[0]; i--) tapped[0] = tap(windows.get(i), text);
        });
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

    /** Touches the view with the given id (down, then up), for a view that takes touches rather than clicks. */
    public void touch(int id) throws Exception {
        boolean[] touched = new boolean[1];
        onMain(() -> {
            List<View> windows = windows();
            for (int i = windows.size() - 1; i >= 0 && !touched[0]; i--) {
                View view = onScreen(windows.get(i), id);
                if (view != null) {
                    long now = android.os.SystemClock.uptimeMillis();
                    view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
                    touched[0] = view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
                }
            }
        });
        assertTrue("no view " + id + " to touch", touched[0]);
    }

    // The view with the id that the screen shows (a pager's pages beside the current one are off it).
    private static View onScreen(View view, int id) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = onScreen(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lets time pass until the texts on the screen are as expected (or a minute has passed), and returns them. */
    public List<String> waitForTextsOnScreen(Predicate<List<String>> expected) throws Exception {
        List<String> texts = textsOnScreen();
        for (int step = 0; step < 200 && !expected.test(texts); step++) {
            passTime();
            texts = textsOnScreen();
        }
        return texts;
    }

    /** The texts of the top screen and the windows over it that are on the screen (not on a pager's pages beside the current one). */
    public List<String> textsOnScreen() throws Exception {
        List<String> texts = new ArrayList<>();
        onMain(() -> {
            for (View window : windows()) textsOnScreen(window, texts);
        });
        return texts;
    }

    private static void textsOnScreen(View view, List<String> into) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) textsOnScreen(((ViewGroup) view).getChildAt(i), into);
        }
    }

    /** Swipes the top screen's pager (a vertical feed or the player's episodes) up to its next page. */
    public void swipeUp() throws Exception {
        onMain(() -> {
            androidx.viewpager2.widget.ViewPager2 pager = pager(top().getWindow().getDecorView());
            assertTrue("no pager to swipe", pager != null);
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        });
    }

    // The first vertical pager that the screen shows (the tabs' pager around it swipes sideways).
    private static androidx.viewpager2.widget.ViewPager2 pager(View view) {
        if (!view.isShown()) return null;
        if (view instanceof androidx.viewpager2.widget.ViewPager2
                && ((androidx.viewpager2.widget.ViewPager2) view).getOrientation() == androidx.viewpager2.widget.ViewPager2.ORIENTATION_VERTICAL) {
            return (androidx.viewpager2.widget.ViewPager2) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                androidx.viewpager2.widget.ViewPager2 found = pager(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view with the given id (one with no text, such as an icon) on the top screen or a window over it. */
    public void tap(int id) throws Exception {
        boolean[] tapped = new boolean[1];
        onMain(() -> {
            List<View> windows = windows();
            for (int i = windows.size() - 1; i >= 0 && !tapped[0]; i--) {
                View view = windows.get(i).findViewById(id);
                if (view != null && view.isShown()) tapped[0] = view.performClick();
            }
        });
        assertTrue("no view " + id + " to tap", tapped[0]);
    }

    public interface Step {
        void run() throws Exception;
    }

    /** Runs a step on the main thread, as the app's own code runs. */
    public static void onMain(Step step) throws Exception {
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
