package viewwatch;

import android.view.View;

import com.facebook.appevents.suggestedevents.ViewOnClickListener;

/**
 * Has a clicked view of a screen reported as a suggested event: hands on to the Facebook SDK's
 * click listener (Kotlin-internal in the SDK, public in its bytecode), which attaches once per view.
 */
public final class LayoutReporter {
    private LayoutReporter() {
    }

    public static void report(View view, View rootView, String screenName) {
        ViewOnClickListener.attachListener$facebook_core_release(view, rootView, screenName);
    }
}
