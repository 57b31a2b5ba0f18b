package ads;

import android.app.Activity;

/** A loaded full-screen ad that can be shown once it is ready. */
public interface LoadedAd {
    boolean isReady();

    void show(Activity activity);
}
