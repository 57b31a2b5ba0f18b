package com.fenlevel;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import app.net.BackendStackTest;
import app.net.RequestStackTest;
import backend.BackendServer;
import com.fenlevel.home.MainActivity;
import com.fenlevel.video.VideoPlayerActivity;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.function.Supplier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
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
    /** The intents that screens sent to other apps for a result (a photo picker), each with the screen that sent it. */
    private final List<Object[]> outside = new ArrayList<>();
    /** The backend replacement that the app talks to. */
    public final BackendServer backend;

    /** Starts the backend, points the app at it and opens the launcher. */
    public AppRun() throws Exception {
        this(null, null);
    }

    /** Starts the app from the launcher with a link (a deep link) and extras (a notification's payload), either may be null. */
    public AppRun(Uri link, Bundle extras) throws Exception {
        if (System.getenv("APP_LOG") != null) ShadowLog.stream = System.out;
        // Frames don't move the clock (an animation would run it ahead of the app's other threads):
        // each comes at once, at the time that the clock shows.
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        // Robolectric has no EGL, where the cropper (canhub) asks the largest texture: it gets a device's usual 2048.
        ReflectionHelpers.setStaticField(Class.forName("com.canhub.cropper.BitmapUtils"), "mMaxTextureSize", 2048);
        backend = BackendStackTest.startBackendForTheApp();
        onMain(RequestStackTest::markOnline);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (link != null) launcher.setData(link);
        if (extras != null) launcher.putExtras(extras);
        onMain(() -> open(launcher, null));
    }

    /** Sends the app an intent as the system does (a notification's tap): the screen that it names opens, or takes it. */
    public void send(Intent intent) throws Exception {
        onMain(() -> open(intent, null));
    }

    /** Answers the last intent with the given action that a screen sent to another app for a result (a photo picker's choice) with RESULT_OK and the data. */
    public void answer(String action, Intent data) throws Exception {
        onMain(() -> {
            for (int i = outside.size() - 1; i >= 0; i--) {
                Object[] sent = outside.get(i);
                if (!action.equals(((Intent) sent[1]).getAction())) continue;
                outside.remove(i);
                Shadows.shadowOf((Activity) sent[0]).receiveResult((Intent) sent[1], Activity.RESULT_OK, data);
                return;
            }
            throw new AssertionError("no " + action + " sent");
        });
    }

    /** Lets time pass until a screen of the given class is on top, and returns it. */
    public Activity waitFor(Class<? extends Activity> screen) throws Exception {
        for (int step = 0; step < 400 && !screen.isInstance(top()); step++) passTime();
        return top();
    }

    /**
     * From the start to the home as a new user finds it: the home opens, and the pop-up that it shows
     * over it (the backend's activity offer) is closed by Back, the first time; returns the home.
     */
    public Activity home() throws Exception {
        waitFor(MainActivity.class);
        if (popUpClosed) return top();
        popUpClosed = true;
        for (int step = 0; step < 100 && !dialogShows("dialog_act_tag"); step++) passTime();
        assertTrue("no pop-up over the home", dialogShows("dialog_act_tag"));
        pressBack();
        for (int step = 0; step < 20 && dialogShows("dialog_act_tag"); step++) passTime();
        return top();
    }

    private boolean popUpClosed;

    /** Back on the home, the running coin offer pops up once over it (MainActivity.popUpCoinOffer): Back closes it. */
    public void closeCoinOffer() throws Exception {
        for (int step = 0; step < 400 && !dialogShows("LimitTimeDialog"); step++) passTime();
        pressBack();
    }

    /** Whether a dialog of the top screen shows: the one with the given tag, or any when the tag is null. */
    public boolean dialogShows(String tag) throws Exception {
        boolean[] shows = new boolean[1];
        onMain(() -> {
            if (!(top() instanceof androidx.fragment.app.FragmentActivity)) return;
            androidx.fragment.app.FragmentManager fragments = ((androidx.fragment.app.FragmentActivity) top()).getSupportFragmentManager();
            for (androidx.fragment.app.Fragment dialog : tag == null ? fragments.getFragments() : java.util.Collections.singletonList(fragments.findFragmentByTag(tag))) {
                shows[0] |= dialog instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) dialog).getDialog() != null
                        && ((androidx.fragment.app.DialogFragment) dialog).getDialog().isShowing();
            }
        });
        return shows[0];
    }

    /**
     * From the start: the for-you feed, swiped up to its series number [feedPage] (from 0), whose
     * bar (its episodes, such as "EP 1/EP 8") opens the player; returns the player once it has
     * listed the series' episodes.
     */
    public Activity openPlayer(int feedPage, String bar) throws Exception {
        home();
        waitForTexts(texts -> texts.contains("EP 1/EP 8"));
        for (int page = 0; page < feedPage; page++) {
            swipeUp();
            passTime(Duration.ofSeconds(2));
        }
        waitForTexts(texts -> texts.contains(bar));
        tap(bar);
        Activity player = waitFor(VideoPlayerActivity.class);
        // The series' episodes are listed once its reward tip ("Episodes 0/8") shows.
        waitForTexts(texts -> texts.stream().anyMatch(text -> text.startsWith("Episodes ")));
        passTime(Duration.ofSeconds(1));
        return player;
    }

    /** From the start: the player's gold card ("Withdraw cash") opens the coin cash page. */
    public void openCoinCash() throws Exception {
        openPlayer(0, "EP 1/EP 8");
        waitForTexts(texts -> texts.contains("Withdraw cash"));
        tap("Withdraw cash");
    }

    /** Lets time pass until the texts on the screen are as expected (or two minutes have passed), and returns them. */
    public List<String> waitForTexts(Predicate<List<String>> expected) throws Exception {
        List<String> texts = texts();
        for (int step = 0; step < 400 && !expected.test(texts); step++) {
            passTime();
            texts = texts();
        }
        return texts;
    }

    /** Lets the given time pass, in steps. */
    public void passTime(Duration time) throws Exception {
        for (long step = 0; step < time.toMillis(); step += 300) passTime();
    }

    // 300 ms pass on the main looper, once the app's calls in flight have their answers, and with
    // 100 ms of real time for its other threads to keep up; a screen that another started opens,
    // one that finished closes.
    private void passTime() throws Exception {
        Thread.sleep(100);
        okhttp3.Dispatcher calls = app.net.client.HttpClientFactory.getClient().dispatcher();
        for (int wait = 0; wait < 200 && calls.runningCallsCount() > 0; wait++) Thread.sleep(50);
        // The main looper runs on its own thread and takes what falls due as the clock moves.
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        onMain(() -> { });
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
        if (intent.getComponent() == null) {  // a view of a web page, a share, a picker: another app's
            if (starter != null) outside.add(new Object[] {starter, intent});
            return;
        }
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

    /** Presses the back key: the topmost window that takes keys (a dialog over the screen, else the screen) takes it. */
    public void pressBack() throws Exception {
        onMain(() -> {
            List<View> windows = windows();
            // A window that can't be focused (a waiting overlay) gets no keys.
            windows.removeIf(w -> w.getLayoutParams() instanceof WindowManager.LayoutParams
                    && (((WindowManager.LayoutParams) w.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0);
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

    /** The phone turns: the top screen is made anew (a configuration change) from what it saved. */
    public void turn() throws Exception {
        onMain(() -> {
            ActivityController<? extends Activity> screen = screens.get(screens.size() - 1);
            Object[] starter = starters.remove(screen.get());
            // Its first frames wait for the clock: recreate() runs the looper until nothing is due, and
            // an animation that the new screen starts (a focused view's ripple) would be due without end.
            ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
            screen.recreate();
            ShadowChoreographer.setFrameDelay(Duration.ZERO);
            if (starter != null) starters.put(screen.get(), starter);
        });
    }

    public Activity top() {
        return screens.get(screens.size() - 1).get();
    }

    /** The texts on the screen: the top screen's, in the order of its views, then those of the windows over it. */
    public List<String> texts() throws Exception {
        List<String> texts = new ArrayList<>();
        onMain(() -> {
            for (View window : windows()) texts(window, texts);
        });
        return texts;
    }

    // The top screen's window and the windows shown over it (its dialogs and pop-ups, and theirs), the
    // topmost last; another screen's windows (a screen below that opened its own anew) are not over it.
    private List<View> windows() {
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        View screen = top().getWindow().getDecorView();
        int from = roots.indexOf(screen);
        List<View> windows = new ArrayList<>();
        windows.add(screen);
        java.util.Set<Object> owners = new java.util.HashSet<>(List.of(top().getWindow().getAttributes().token, screen.getWindowToken()));
        for (int i = from + 1; from >= 0 && i < roots.size(); i++) {
            View root = roots.get(i);
            Object owner = root.getLayoutParams() instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) root.getLayoutParams()).token : null;
            if (owner != null && !owners.contains(owner)) continue;
            if (root.isShown() && root.getContext() != null) {
                windows.add(root);
                owners.add(root.getWindowToken());
            }
        }
        return windows;
    }

    // Whether the view is on the screen: shown, and not on a pager's page beside the current one (a
    // view with no size yet, such as an icon without its picture, is where its parent is).
    private static boolean onScreen(View view) {
        return view.isShown() && (view.getGlobalVisibleRect(new Rect()) || view.getWidth() == 0 || view.getHeight() == 0);
    }

    private static void texts(View view, List<String> into) {
        if (!onScreen(view)) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
    }

    /** Taps the text on the screen, as a finger does: the nearest view that takes the tap handles it, in the topmost window that shows it. */
    public void tap(String text) throws Exception {
        tap(view -> view instanceof TextView && text.equals(((TextView) view).getText().toString()), text);
    }

    /** Taps where the view with the given id is (one with no text, such as an icon), as {@link #tap(String)} does. */
    public void tap(int id) throws Exception {
        tap(view -> view.getId() == id, "view " + id);
    }

    /** Taps the view with the given id that comes index-th on the screen (0 the first), such as one item of a list. */
    public void tap(int id, int index) throws Exception {
        finger(() -> {
            int[] seen = new int[1];
            return view -> view.getId() == id && seen[0]++ == index;
        }, "view " + id + " #" + index);
    }

    private void tap(Predicate<View> target, String what) throws Exception {
        finger(() -> target, what);
    }

    /** Touches the view with the given id (down, then up), for a view that takes touches rather than clicks. */
    public void touch(int id) throws Exception {
        finger(() -> view -> view.getId() == id, "view " + id);
    }

    // A finger's tap (down, then up) at the middle of the part of the view that shows, in the topmost
    // window that shows it; fails when no part of it shows, a window over it takes the touch, or
    // another view there would take it.
    private void finger(Supplier<Predicate<View>> targets, String what) throws Exception {
        String[] failure = {"no " + what + " to tap"};
        // A screen that has just opened is drawn first: a view found before its layout is waited for.
        for (int step = 0; step < 20 && notLaidOut(targets.get()); step++) passTime();
        Predicate<View> target = targets.get();
        onMain(() -> {
            List<View> windows = windows();
            Map.Entry<Integer, View> found = topmost(windows, target);
            if (found == null) return;
            int i = found.getKey();
            View view = found.getValue();
            Rect shown = new Rect();
            if (!view.getGlobalVisibleRect(shown) || shown.isEmpty()) {
                failure[0] = what + " has no part that shows";
                return;
            }
            for (int above = i + 1; above < windows.size(); above++) {
                if (takesTouches(windows.get(above))) {
                    failure[0] = what + " lies under another window (close it first, as a user does: Back, or home() for the home's pop-up): " + windows.get(above);
                    return;
                }
            }
            View root = windows.get(i);
            long now = SystemClock.uptimeMillis();
            MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0);
            root.dispatchTouchEvent(down);
            View taker = root;
            Object touched;
            while (taker instanceof ViewGroup && (touched = ReflectionHelpers.getField(taker, "mFirstTouchTarget")) != null) {
                taker = ReflectionHelpers.getField(touched, "child");
            }
            if (taker == root || !(related(taker, view) || related(view, taker))) {
                down.setAction(MotionEvent.ACTION_CANCEL);
                root.dispatchTouchEvent(down);
                failure[0] = taker == root ? "nothing takes the touch on " + what
                        : "another view takes the touch on " + what + ": " + taker;
                return;
            }
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
            failure[0] = null;
        });
        assertTrue(failure[0], failure[0] == null);
    }

    // Whether the view that a tap would find has no size yet.
    private boolean notLaidOut(Predicate<View> target) throws Exception {
        boolean[] waiting = {false};
        onMain(() -> {
            Map.Entry<Integer, View> found = topmost(windows(), target);
            waiting[0] = found != null && (found.getValue().getWidth() == 0 || found.getValue().getHeight() == 0);
        });
        return waiting[0];
    }

    // The topmost of the windows that holds a view that the target matches, with that view; null if none does.
    private static Map.Entry<Integer, View> topmost(List<View> windows, Predicate<View> target) {
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = find(windows.get(i), target);
            if (view != null) return Map.entry(i, view);
        }
        return null;
    }

    // Whether the window takes the touches on it and around it (a dialog does; a toast or a pop-up that lets them through doesn't).
    private static boolean takesTouches(View window) {
        int flags = window.getLayoutParams() instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) window.getLayoutParams()).flags : 0;
        return (flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0;
    }

    // Whether the view is the other one or lies inside it.
    private static boolean related(View view, View other) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == other) return true;
        }
        return false;
    }

    /** Types the text into the text field with the given id, as a keyboard does (the field's text changes). */
    public void type(int id, String text) throws Exception {
        onMain(() -> ((TextView) top().findViewById(id)).setText(text));
    }

    /**
     * Lets time pass until the top screen's web view loads a page, and fetches that page from its
     * address as the web view's engine does (Robolectric's WebView fetches nothing), trusting the backend's
     * certificate: its HTML.
     */
    public String webPage() throws Exception {
        String[] url = new String[1];
        for (int step = 0; step < 400 && url[0] == null; step++) {
            passTime();
            onMain(() -> {
                WebView view = find(top().getWindow().getDecorView(), v -> v instanceof WebView);
                url[0] = view == null ? null : Shadows.shadowOf(view).getLastLoadedUrl();
            });
        }
        assertTrue("no web page on the screen", url[0] != null);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(backend.trustStore());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, trustManagers.getTrustManagers(), null);
        HttpsURLConnection connection = (HttpsURLConnection) new URL(url[0]).openConnection();
        connection.setSSLSocketFactory(tls.getSocketFactory());
        try (InputStream page = connection.getInputStream()) {
            return new String(page.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Presses the keyboard's action key (search, done …) on the text field with the given id. */
    public void pressKeyboardAction(int id, int action) throws Exception {
        onMain(() -> ((TextView) top().findViewById(id)).onEditorAction(action));
    }

    // The first view on the screen that is the one looked for.
    public static <T extends View> T find(View view, Predicate<View> target) {
        if (!onScreen(view)) return null;
        if (target.test(view)) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), target);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Swipes the top screen's vertical pager (the for-you feed, the player's episodes) up to its next page, where a finger's swipe settles. */
    public void swipeUp() throws Exception {
        swipe(PAGER, 1);
    }

    /** Swipes the top screen's vertical pager down, back to its page before. */
    public void swipeDown() throws Exception {
        swipe(PAGER, -1);
    }

    /** Scrolls the list with the given id that shows on the top screen up by half its height, as a finger does. */
    public void swipeUp(int id) throws Exception {
        swipe(view -> view.getId() == id, 1);
    }

    private static final Predicate<View> PAGER = view -> view instanceof ViewPager2 && ((ViewPager2) view).getOrientation() == ViewPager2.ORIENTATION_VERTICAL;

    // A finger on the pager (or list): down at its middle, moving half its height up (or down) in 160 ms, then up.
    private void swipe(Predicate<View> target, int pages) throws Exception {
        onMain(() -> {
            View pager = find(top().getWindow().getDecorView(), target);
            assertTrue("no pager or list to swipe", pager != null);
            Rect shown = new Rect();
            pager.getGlobalVisibleRect(shown);
            View root = top().getWindow().getDecorView();
            float x = shown.exactCenterX(), from = shown.exactCenterY() + pages * shown.height() / 4f;
            long now = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, from, 0));
            for (int move = 1; move <= 10; move++) {
                root.dispatchTouchEvent(MotionEvent.obtain(now, now + 16 * move, MotionEvent.ACTION_MOVE, x, from - pages * move * shown.height() / 20f, 0));
            }
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 176, MotionEvent.ACTION_UP, x, from - pages * shown.height() / 2f, 0));
        });
        passTime(Duration.ofSeconds(1));
    }

    public interface Step {
        void run() throws Exception;
    }

    /** Runs a step on the main thread, as the app's own code runs. */
    public static void onMain(Step step) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        Exception[] failure = new Exception[1];
        // Asynchronous: a layout that waits for its frame (a sync barrier) doesn't hold the step back.
        Handler.createAsync(Looper.getMainLooper()).post(() -> {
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
