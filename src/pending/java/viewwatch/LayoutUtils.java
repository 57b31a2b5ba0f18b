package viewwatch;

import android.view.View;

import com.facebook.appevents.suggestedevents.SuggestedEventViewHierarchy;

import java.util.List;

/**
 * Reads a screen's view tree for the suggested-events scan, through the Facebook SDK's view
 * hierarchy: the clickable views under a root, and the text that a view shows.
 */
public final class LayoutUtils {
    private LayoutUtils() {
    }

    public static List<View> collectViews(View rootView) {
        return SuggestedEventViewHierarchy.getAllClickableViews(rootView);
    }

    public static String getText(View view) {
        return SuggestedEventViewHierarchy.getTextOfViewRecursively(view);
    }
}
