/*
 * Contract for an ad that reports whether it is ready and shows itself in a given Activity.
 */
package ad.callback;

import android.app.Activity;

public interface AdPresenter {

    boolean isReady();
    void show(Activity activity);
}
