package analytics;

import android.app.Activity;

import app.view.cache.ActivityStack;

/** The path of open pages that error reports carry. */
public final class MailAdapter {
    private MailAdapter() {
    }

    /** The open activities, oldest first, by simple class name: "MainActivity>VideoPlayerActivity". */
    public static String getPathStack() {
        StringBuilder path = new StringBuilder();
        for (Activity activity : ActivityStack.activities) {
            if (activity == null) {
                continue;
            }
            if (path.length() > 0) {
                path.append('>');
            }
            path.append(activity.getClass().getSimpleName());
        }
        return path.toString();
    }
}
